/*
 * Gathers many values in one serializable object: ids, name, phone, sex, card fields, image
 * strings, float amounts, int counts, time strings, and the urgent, urgentname and urgentphone
 * fields. Every value arrives through the single constructor, which assigns each of the 36
 * parameters to the field of the same name, in declaration order. There are no accessors, so later
 * reads and changes go through the public fields.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;

/**
 * Every field type is a primitive or String, so Java serialization of an instance needs nothing
 * further from these fields.
 */
public class SignBean implements Serializable {
    public boolean isstatu=false;
    public long orderid;
    public long homeid;
    public int leasetype;
    public String name;
    public String phone;
    public String sex;
    public int cardtype;
    public String cardcode;
    public String state;
    public String address;
    public String renimg;
    public String huiimg;
    public String chiimg;
    public String cardphoto;
    /**
     * zumoney and yamoney are float, so they carry float rounding: 0.1f is stored as about
     * 0.100000001, and sums of many such values drift. The counts beside them are int.
     */
    public float zumoney;
    public float yamoney;
    public int yanumber;
    public int zunumber;
    public String begintime;
    public String overtime;
    public String list;
    public String prostr;
    public int paytype;
    public int ahead;
    public int moneyday;
    public String photo;
    public String yerphoto;
    public String remark;
    public String billbegin;
    public String rent;
    public String fuini;
    public long leaseid;
    public String urgent;
    public String urgentname;
    public String urgentphone;

    /**
     * Arguments are positional, and many neighbours share a type, such as the Strings from renimg
     * to cardphoto and from photo to fuini. Swapping two of them still compiles and silently
     * stores each value in the wrong field.
     */
    public SignBean(boolean isstatu, long orderid, long homeid, int leasetype, String name, String phone, String sex, int cardtype, String cardcode, String state, String address, String renimg, String huiimg, String chiimg, String cardphoto, float zumoney, float yamoney, int yanumber, int zunumber, String begintime, String overtime, String list, String prostr, int paytype, int ahead, int moneyday, String photo, String yerphoto, String remark, String billbegin, String rent, String fuini, long leaseid, String urgent, String urgentname, String urgentphone) {
        this.isstatu = isstatu;
        this.orderid = orderid;
        this.homeid = homeid;
        this.leasetype = leasetype;
        this.name = name;
        this.phone = phone;
        this.sex = sex;
        this.cardtype = cardtype;
        this.cardcode = cardcode;
        this.state = state;
        this.address = address;
        this.renimg = renimg;
        this.huiimg = huiimg;
        this.chiimg = chiimg;
        this.cardphoto = cardphoto;
        this.zumoney = zumoney;
        this.yamoney = yamoney;
        this.yanumber = yanumber;
        this.zunumber = zunumber;
        this.begintime = begintime;

        this.overtime = overtime;
        this.list = list;
        this.prostr = prostr;
        this.paytype = paytype;
        this.ahead = ahead;
        this.moneyday = moneyday;
        this.photo = photo;
        this.yerphoto = yerphoto;
        this.remark = remark;
        this.billbegin = billbegin;
        this.rent = rent;
        this.fuini = fuini;
        this.leaseid = leaseid;
        this.urgent = urgent;
        this.urgentname = urgentname;
        this.urgentphone = urgentphone;
    }


}
