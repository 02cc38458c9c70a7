/*
 * Builds a two-level grouping. Each MerchAllBean holds a name and an address plus a list of
 * HouseBig groups, and each HouseBig holds a code, a numeric id and the MerchHomeBean.DataListBean
 * entries filed under it. Both classes are filled through their constructors, which store the
 * given lists themselves, not copies.
 */
package com.example.jiajiale.bean;

import java.util.List;

public class MerchAllBean {

    public String housingname;//小区名称
    public String addressname;//小区地址
    public List<HouseBig> housebig;

    /**
     * Declaring this constructor removes Java's default no-argument one, so every instance needs
     * all three values up front; null values are stored as given.
     */
    public MerchAllBean(String  housingname, String addressname, List<HouseBig> housebig) {
        this.housingname = housingname;
        this.addressname = addressname;
        this.housebig = housebig;
    }

    public String  getHousingname() {
        return housingname;
    }

    public void setHousingname(String  housingname) {
        this.housingname = housingname;
    }

    public String getAddressname() {
        return addressname;
    }

    public void setAddressname(String addressname) {
        this.addressname = addressname;
    }


    public List<HouseBig> getHousebig() {
        return housebig;
    }

    public void setHousebig(List<HouseBig> housebig) {
        this.housebig = housebig;
    }

    public static class HouseBig {
        public String housecode;//单元地址
        public List<MerchHomeBean.DataListBean> Housesmil;
        public long housecodeid;

        /**
         * Arguments come in the order code, id, list, which differs from the order the fields are
         * declared in above.
         */
        public HouseBig(String  housecode, long housecodeid, List<MerchHomeBean.DataListBean> housesmil) {
            this.housecode = housecode;
            this.housecodeid = housecodeid;
            Housesmil = housesmil;
        }

        public String  getHousecode() {
            return housecode;
        }

        public void setHousecode(String  housecode) {
            this.housecode = housecode;
        }

        public List<MerchHomeBean.DataListBean> getHousesmil() {
            return Housesmil;
        }

        public long getHousecodeid() {
            return housecodeid;
        }

        public void setHousecodeid(long housecodeid) {
            this.housecodeid = housecodeid;
        }

        public void setHousesmil(List<MerchHomeBean.DataListBean> housesmil) {
            Housesmil = housesmil;
        }
    }
}
