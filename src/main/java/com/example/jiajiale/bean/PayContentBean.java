/*
 * Holds a result string and an id that Gson fills from the JSON key literally named writeOff.id,
 * not from the id of a nested writeOff object.
 */
package com.example.jiajiale.bean;

import com.google.gson.annotations.SerializedName;

public class PayContentBean {

    public String result;
    @SerializedName("writeOff.id")
    public String writeOffId;

    public String getResult() {
        return result;
    }

    public String getWriteOffId() {
        return writeOffId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setWriteOffId(String writeOffId) {
        this.writeOffId = writeOffId;
    }
}
