package com.example.jiajiale.bean;

import com.google.gson.annotations.SerializedName;

public class PayContentBean {

    public String result;
    /**
     * Gson treats "writeOff.id" as one literal key containing a dot, not as a path into a nested
     * object.
     */
    @SerializedName("writeOff.id")
    public String _$WriteOffId328;

    public String getResult() {
        return result;
    }

    public String get_$WriteOffId328() {
        return _$WriteOffId328;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void set_$WriteOffId328(String _$WriteOffId328) {
        this._$WriteOffId328 = _$WriteOffId328;
    }
}
