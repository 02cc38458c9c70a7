/*
 * Holds the settings of one rental configuration as a mutable data object: rent price and type,
 * charge schedule, lease length limits, deposit and payment terms, a remark, what the rent
 * includes, a furniture list, two bill lists, and the house and record ids. Fields are public, and
 * most also have plain accessors, so code may use either route and both touch the same state. No
 * method computes, validates or copies anything. Nested types describe list entries, and most of
 * them, like the parent, carry boolean flags named uneditable that are only stored here.
 */
package com.example.jiajiale.bean;

import java.util.List;

public class ConfigBean {
    //租赁价格
    public double rent_price;
    //租赁形式
    public int rent_type;
    /**
     * Defaults to 10 at construction, unlike the other numbers, which start at 0. A fresh bean
     * returns 10 from getCharge_type() until setCharge_type or a direct field write changes it,
     * and no check limits which int values are stored.
     */
    public int charge_type = 10;

    /**
     * Null until assigned. getRent_include returns this same list reference, so changes a caller
     * makes to the list show up in this bean.
     */
    public List<RentIncludeBean> rent_include;

    //最大租期
    public double rent_max;
    //最小租期
    public double rent_min;

    //固定收租
    public int charge_onmonthday;
    //提前收租提前$天
    public int charge_beforeday;

    //押
    public String mortgage;
    //付
    public String payfor_once;

    //备注
    public String remark;

    //房屋物品清单

    public FurniActBean furniture_list;
    //账单
    public List<BillsBean> bills;

    //周期账单
    public List<BillsBean> period_bills;

    //房屋ID
    public long house_id;

    /**
     * An int, while house_id is a long; the two are separate numbers and nothing here links them.
     */
    public int id;

    /**
     * The six boolean flags from here down start false and are kept one per section of this bean:
     * charge, remark, rent_include, period_bills, bills and furniture_list. The nested BillsBean,
     * RentIncludeBean, RoomBean and CommonBean each carry their own uneditable flag, which is
     * stored independently of these section flags.
     */
    public boolean charge_uneditable;
    public boolean remark_uneditable;

    public boolean rent_include_uneditable;
    public boolean period_bills_uneditable;
    public boolean bills_uneditable;
    public boolean furniture_list_uneditable;

    public int source; //对应house 的

    /**
     * Has no accessor methods, so code reads and writes it only as a public field; it starts false
     * on a new bean.
     */
    public boolean synced; //是否已同步


    /**
     * Boolean flags use is-prefixed getters while the other fields use get-prefixed ones; both
     * kinds return the stored value unchanged.
     */
    public boolean isCharge_uneditable() {
        return charge_uneditable;
    }

    public boolean isRemark_uneditable() {
        return remark_uneditable;
    }

    public boolean isRent_include_uneditable() {
        return rent_include_uneditable;
    }

    public boolean isPeriod_bills_uneditable() {
        return period_bills_uneditable;
    }

    public boolean isBills_uneditable() {
        return bills_uneditable;
    }

    public boolean isFurniture_list_uneditable() {
        return furniture_list_uneditable;
    }

    /**
     * Setters assign without checks or side effects, so the order in which they are called does
     * not matter and the last write wins.
     */
    public void setCharge_uneditable(boolean charge_uneditable) {
        this.charge_uneditable = charge_uneditable;
    }

    public void setRemark_uneditable(boolean remark_uneditable) {
        this.remark_uneditable = remark_uneditable;
    }

    public void setRent_include_uneditable(boolean rent_include_uneditable) {
        this.rent_include_uneditable = rent_include_uneditable;
    }

    public void setPeriod_bills_uneditable(boolean period_bills_uneditable) {
        this.period_bills_uneditable = period_bills_uneditable;
    }

    public void setBills_uneditable(boolean bills_uneditable) {
        this.bills_uneditable = bills_uneditable;
    }

    public void setFurniture_list_uneditable(boolean furniture_list_uneditable) {
        this.furniture_list_uneditable = furniture_list_uneditable;
    }

    /**
     * The only accessor for rent_price; there is no setRent_price, so the value is changed through
     * the public field.
     */
    public double getRent_price() {
        return rent_price;
    }

    public int getRent_type() {
        return rent_type;
    }

    public void setRent_type(int rent_type) {
        this.rent_type = rent_type;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    /**
     * Returns the stored maximum as it is. rent_max and rent_min are set independently, so a
     * caller that needs min <= max, or positive values, must check that itself.
     */
    public double getRent_max() {
        return rent_max;
    }

    public void setRent_max(double rent_max) {
        this.rent_max = rent_max;
    }

    public double getRent_min() {
        return rent_min;
    }

    public void setRent_min(double rent_min) {
        this.rent_min = rent_min;
    }

    /**
     * The day is stored as any int; nothing here confines it to days of a month, and
     * charge_beforeday is likewise unchecked.
     */
    public int getCharge_onmonthday() {
        return charge_onmonthday;
    }

    public void setCharge_onmonthday(int charge_onmonthday) {
        this.charge_onmonthday = charge_onmonthday;
    }

    public int getCharge_beforeday() {
        return charge_beforeday;
    }

    public void setCharge_beforeday(int charge_beforeday) {
        this.charge_beforeday = charge_beforeday;
    }

    /**
     * Deposit and payment terms are kept as text, not numbers, and nothing in this class parses
     * them; both are null until set.
     */
    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getPayfor_once() {
        return payfor_once;
    }

    public void setPayfor_once(String payfor_once) {
        this.payfor_once = payfor_once;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Typed FurniActBean rather than the nested FurnitureListBean below, so a FurnitureListBean
     * cannot be stored here.
     */
    public FurniActBean getFurniture_list() {
        return furniture_list;
    }

    public void setFurniture_list(FurniActBean furniture_list) {
        this.furniture_list = furniture_list;
    }

    /**
     * Returns the stored list reference, not a copy, so callers that modify it change this bean;
     * null until setBills or a direct write assigns one.
     */
    public List<BillsBean> getBills() {
        return bills;
    }

    public void setBills(List<BillsBean> bills) {
        this.bills = bills;
    }

    /**
     * Uses BillsBean as its element type, the same as bills, so PeriodBillsBean objects cannot go
     * into this list even though they have identical fields.
     */
    public List<BillsBean> getPeriod_bills() {
        return period_bills;
    }

    public void setPeriod_bills(List<BillsBean> period_bills) {
        this.period_bills = period_bills;
    }

    public long getHouse_id() {
        return house_id;
    }

    public void setHouse_id(long house_id) {
        this.house_id = house_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public List<RentIncludeBean> getRent_include() {
        return rent_include;
    }

    public void setRent_include(List<RentIncludeBean> rent_include) {
        this.rent_include = rent_include;
    }

    /**
     * One bill entry: an amount as a double, a type name alongside a numeric type id, a free-text
     * remark and its own uneditable flag. Nothing keeps the name and the id consistent with each
     * other.
     */
    public static class BillsBean {

        public double amount;
        public String bills_type_name;
        public int bills_type_id;
        public String remark;
        public boolean uneditable;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getBills_type_name() {
            return bills_type_name;
        }

        public void setBills_type_name(String bills_type_name) {
            this.bills_type_name = bills_type_name;
        }

        public int getBills_type_id() {
            return bills_type_id;
        }

        public void setBills_type_id(int bills_type_id) {
            this.bills_type_id = bills_type_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isUneditable() {
            return uneditable;
        }

        public void setUneditable(boolean uneditable) {
            this.uneditable = uneditable;
        }
    }

    /**
     * Has the same five fields and accessors as BillsBean but is a separate class, so the two are
     * not interchangeable and a change to one does not carry over to the other.
     */
    public static class PeriodBillsBean {

        public double amount;
        public String bills_type_name;
        public int bills_type_id;
        public String remark;
        public boolean uneditable;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getBills_type_name() {
            return bills_type_name;
        }

        public void setBills_type_name(String bills_type_name) {
            this.bills_type_name = bills_type_name;
        }

        public int getBills_type_id() {
            return bills_type_id;
        }

        public void setBills_type_id(int bills_type_id) {
            this.bills_type_id = bills_type_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isUneditable() {
            return uneditable;
        }

        public void setUneditable(boolean uneditable) {
            this.uneditable = uneditable;
        }
    }

    /**
     * One item of rent_include: a text label plus its own uneditable flag.
     */
    public static class RentIncludeBean {

        public String text;
        public boolean uneditable;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isUneditable() {
            return uneditable;
        }

        public void setUneditable(boolean uneditable) {
            this.uneditable = uneditable;
        }
    }

    /**
     * Groups furniture entries into two lists, common and room, whose element types below have the
     * same fields. Both lists are null until assigned, and this holder has no uneditable flag of
     * its own.
     */
    public static class FurnitureListBean {

        public List<CommonBean> common;
        public List<RoomBean> room;

        public List<CommonBean> getCommon() {
            return common;
        }

        public void setCommon(List<CommonBean> common) {
            this.common = common;
        }

        public List<RoomBean> getRoom() {
            return room;
        }

        public void setRoom(List<RoomBean> room) {
            this.room = room;
        }

        public static class RoomBean {

            /**
             * The id is a String here, unlike the numeric house_id, id and bills_type_id elsewhere
             * in this file.
             */
            public String id;
            public String name;
            /**
             * A plain int with no lower bound enforced.
             */
            public int count;
            public boolean uneditable;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public boolean isUneditable() {
                return uneditable;
            }

            public void setUneditable(boolean uneditable) {
                this.uneditable = uneditable;
            }
        }

        /**
         * Has the same fields as RoomBean but is a separate class; entries of the common list use
         * this type.
         */
        public static class CommonBean {

            public String id;
            public String name;
            public int count;
            public boolean uneditable;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public boolean isUneditable() {
                return uneditable;
            }

            public void setUneditable(boolean uneditable) {
                this.uneditable = uneditable;
            }
        }
    }

}
