/*
 * Holds one home record as a tree of plain data holders. The outer object carries its own figures
 * and strings plus a DistrictBean and a JointBean, and JointBean in turn carries a BranchBean and
 * its own DistrictBean with CityBean and RegionBean. Nothing here computes or checks a value:
 * every getter returns the stored field and every setter overwrites it. Because all fields are
 * also public, reading or writing a field directly touches the same storage as its accessor. Unset
 * fields keep Java defaults (0, false, or null for strings, lists and nested objects), so a chain
 * such as getJoint().getDistrict().getCity() must be null-checked at each step.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Passing an instance to ObjectOutputStream.writeObject throws NotSerializableException, because
 * this class does not implement Serializable; only BranchBean further down does.
 */
public class OneHomeBean {

    /**
     * Whole numbers only; joint_built_up and JointBean.built_up are separate int fields, and
     * nothing here keeps them equal to this one.
     */
    public int built_up;
    public int clean_num;
    public String code_num;
    /**
     * deposit, price, mortgage and payfor_once are int, while rental_price is double, so only
     * rental_price can hold a fractional amount. Putting 12.5 into price needs a cast, which drops
     * the .5 and stores 12.
     */
    public int deposit;
    public int direction;
    /**
     * Inside this class the simple name DistrictBean resolves to OneHomeBean.DistrictBean at the
     * bottom, not to the identically shaped JointBean.DistrictBean. The two types are unrelated,
     * so a value from getJoint().getDistrict() cannot be passed to setDistrict without copying its
     * fields.
     */
    public DistrictBean district;
    /**
     * Stored apart from district; nothing here fills it from district.name, so the two can differ
     * or either can be null.
     */
    public String district_name;
    /**
     * expiry_days and hb_expiry_days are independent counts; neither is derived from the other or
     * from any date string here.
     */
    public int expiry_days;
    /**
     * files is a single string while files_list holds separate entries; nothing keeps the two in
     * step, so one can be set while the other stays null.
     */
    public String files;
    public String furnis;
    public int hb_expiry_days;
    public String house_info_all;
    public String house_record;
    /**
     * This id is long, whereas DistrictBean, BranchBean, CityBean and RegionBean use int ids. A
     * long id cannot go into those int fields without a narrowing cast, and that cast wraps any
     * value above 2147483647.
     */
    public long id;
    public int is_show;
    /**
     * Null until set. JointBean has its own long id, and joint_id below is a separate field that
     * this class never compares with joint.id.
     */
    public JointBean joint;
    public int joint_built_up;
    public long joint_id;
    public String label;
    public boolean light_trust;
    public int mortgage;
    public int payfor_once;
    public int price;
    public String remark;
    public double rental_price;
    public int repair_num;
    /**
     * status and is_show are raw ints; this class defines no constants for them and stores
     * whatever the setter receives.
     */
    public int status;
    public String tenant_name;
    /**
     * The element type is FullHomeBean.FilesListBean, a different type from the FilesListBean
     * nested in this class, so a List<OneHomeBean.FilesListBean> cannot be assigned here.
     */
    public List<FullHomeBean.FilesListBean> files_list;

    public int getBuilt_up() {
        return built_up;
    }

    public int getClean_num() {
        return clean_num;
    }

    public String getCode_num() {
        return code_num;
    }

    public int getDeposit() {
        return deposit;
    }

    public int getDirection() {
        return direction;
    }

    public DistrictBean getDistrict() {
        return district;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public int getExpiry_days() {
        return expiry_days;
    }

    public String getFiles() {
        return files;
    }

    public String getFurnis() {
        return furnis;
    }

    public int getHb_expiry_days() {
        return hb_expiry_days;
    }

    public String getHouse_info_all() {
        return house_info_all;
    }

    public String getHouse_record() {
        return house_record;
    }

    public long getId() {
        return id;
    }

    public int getIs_show() {
        return is_show;
    }

    public JointBean getJoint() {
        return joint;
    }

    public int getJoint_built_up() {
        return joint_built_up;
    }

    public long getJoint_id() {
        return joint_id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isLight_trust() {
        return light_trust;
    }

    public int getMortgage() {
        return mortgage;
    }

    public int getPayfor_once() {
        return payfor_once;
    }

    public int getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public double getRental_price() {
        return rental_price;
    }

    public int getRepair_num() {
        return repair_num;
    }

    public int getStatus() {
        return status;
    }

    public String getTenant_name() {
        return tenant_name;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through the field
     * and by later calls; null when never set.
     */
    public List<FullHomeBean.FilesListBean> getFiles_list() {
        return files_list;
    }

    public void setBuilt_up(int built_up) {
        this.built_up = built_up;
    }

    public void setClean_num(int clean_num) {
        this.clean_num = clean_num;
    }

    public void setCode_num(String code_num) {
        this.code_num = code_num;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDistrict(DistrictBean district) {
        this.district = district;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setExpiry_days(int expiry_days) {
        this.expiry_days = expiry_days;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setFurnis(String furnis) {
        this.furnis = furnis;
    }

    public void setHb_expiry_days(int hb_expiry_days) {
        this.hb_expiry_days = hb_expiry_days;
    }

    public void setHouse_info_all(String house_info_all) {
        this.house_info_all = house_info_all;
    }

    public void setHouse_record(String house_record) {
        this.house_record = house_record;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setJoint(JointBean joint) {
        this.joint = joint;
    }

    public void setJoint_built_up(int joint_built_up) {
        this.joint_built_up = joint_built_up;
    }

    public void setJoint_id(long joint_id) {
        this.joint_id = joint_id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLight_trust(boolean light_trust) {
        this.light_trust = light_trust;
    }

    public void setMortgage(int mortgage) {
        this.mortgage = mortgage;
    }

    public void setPayfor_once(int payfor_once) {
        this.payfor_once = payfor_once;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRental_price(double rental_price) {
        this.rental_price = rental_price;
    }

    public void setRepair_num(int repair_num) {
        this.repair_num = repair_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public void setFiles_list(List<FullHomeBean.FilesListBean> files_list) {
        this.files_list = files_list;
    }


    /**
     * file_type is a bare int with no constants or checks here, so any value is accepted; file_ico
     * and file_url are stored as given and stay null if never set.
     */
    public static class FilesListBean {

        public String file_ico;
        public int file_type;
        public String file_url;
        public long id;

        public String getFile_ico() {
            return file_ico;
        }

        public int getFile_type() {
            return file_type;
        }

        public String getFile_url() {
            return file_url;
        }

        public long getId() {
            return id;
        }

        public void setFile_ico(String file_ico) {
            this.file_ico = file_ico;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    /**
     * Nested record reached through getJoint(): layout counts, floor numbers, address parts as
     * strings, a branch and a district. Inside this class the simple name DistrictBean means the
     * nested JointBean.DistrictBean below, which shadows OneHomeBean.DistrictBean.
     */
    public static class JointBean {

        /**
         * bedroom, living_room and toilet are plain int counts with no range checks, so negative
         * values are stored as given.
         */
        public int bedroom;
        public BranchBean branch;
        /**
         * building_number, unit_number and house_number are strings, so leading zeros or letters
         * survive unchanged, unlike the int floor fields.
         */
        public String building_number;
        public int built_up;
        /**
         * Kept as a raw string with no date parsing or format check. Like files_list it has no
         * accessor in this class, so it is read and written only through the public field.
         */
        public String consign_time;
        public DistrictBean district;
        public String district_name;
        /**
         * elevator and room_name_type are ints rather than booleans or enums; this class gives no
         * meaning to their values and accepts any int.
         */
        public int elevator;
        public String files;
        public String furnis;
        public String house_info_all;
        public String house_number;
        public String house_record;
        public long id;
        /**
         * in_floor and max_floor are set independently, and nothing enforces in_floor <=
         * max_floor. For example, setting only in_floor to 12 leaves max_floor at its default 0.
         */
        public int in_floor;
        public int living_room;
        public int max_floor;
        public int room_name_type;
        public int toilet;
        public String unit_number;
        /**
         * Unlike the outer files_list, this one has no getter or setter, so it is reached only
         * through the public field and is null until assigned.
         */
        public List<FullHomeBean.FilesListBean> files_list;

        public int getBedroom() {
            return bedroom;
        }

        public BranchBean getBranch() {
            return branch;
        }

        public String getBuilding_number() {
            return building_number;
        }

        public int getBuilt_up() {
            return built_up;
        }

        public DistrictBean getDistrict() {
            return district;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public int getElevator() {
            return elevator;
        }

        public String getFiles() {
            return files;
        }

        public String getFurnis() {
            return furnis;
        }

        public String getHouse_info_all() {
            return house_info_all;
        }

        public String getHouse_number() {
            return house_number;
        }

        public String getHouse_record() {
            return house_record;
        }

        public long getId() {
            return id;
        }

        public int getIn_floor() {
            return in_floor;
        }

        public int getLiving_room() {
            return living_room;
        }

        public int getMax_floor() {
            return max_floor;
        }

        public int getRoom_name_type() {
            return room_name_type;
        }

        public int getToilet() {
            return toilet;
        }

        public String getUnit_number() {
            return unit_number;
        }

        public void setBedroom(int bedroom) {
            this.bedroom = bedroom;
        }

        public void setBranch(BranchBean branch) {
            this.branch = branch;
        }

        public void setBuilding_number(String building_number) {
            this.building_number = building_number;
        }

        public void setBuilt_up(int built_up) {
            this.built_up = built_up;
        }

        public void setDistrict(DistrictBean district) {
            this.district = district;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public void setElevator(int elevator) {
            this.elevator = elevator;
        }

        public void setFiles(String files) {
            this.files = files;
        }

        public void setFurnis(String furnis) {
            this.furnis = furnis;
        }

        public void setHouse_info_all(String house_info_all) {
            this.house_info_all = house_info_all;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }

        public void setHouse_record(String house_record) {
            this.house_record = house_record;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIn_floor(int in_floor) {
            this.in_floor = in_floor;
        }

        public void setLiving_room(int living_room) {
            this.living_room = living_room;
        }

        public void setMax_floor(int max_floor) {
            this.max_floor = max_floor;
        }

        public void setRoom_name_type(int room_name_type) {
            this.room_name_type = room_name_type;
        }

        public void setToilet(int toilet) {
            this.toilet = toilet;
        }

        public void setUnit_number(String unit_number) {
            this.unit_number = unit_number;
        }

        /**
         * The only Serializable class in this file. Its fields are an int and a String, both
         * serializable, so an instance can be written with ObjectOutputStream on its own. As a
         * static nested class it holds no hidden reference to a JointBean.
         */
        public static class BranchBean implements Serializable {

            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Matches OneHomeBean.DistrictBean field for field but is a separate type with its own
         * CityBean and RegionBean. Converting between the two means copying each field, including
         * building new CityBean and RegionBean objects of the target's nested types.
         */
        public static class DistrictBean {

            public String address;
            public String business;
            public CityBean city;
            /**
             * create_date and create_time are independent strings; no parsing, ordering or
             * consistency between them is checked.
             */
            public String create_date;
            public String create_time;
            public int id;
            public String name;
            /**
             * Kept as one string; this class does not split or parse it.
             */
            public String position;
            public RegionBean region;
            public int status;

            public String getAddress() {
                return address;
            }

            public String getBusiness() {
                return business;
            }

            public CityBean getCity() {
                return city;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public RegionBean getRegion() {
                return region;
            }

            public int getStatus() {
                return status;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public void setCity(CityBean city) {
                this.city = city;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setRegion(RegionBean region) {
                this.region = region;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * CityBean and RegionBean each hold only an int id and a name, but they are distinct
             * types, and distinct again from the CityBean and RegionBean under
             * OneHomeBean.DistrictBean.
             */
            public static class CityBean {

                public int id;
                public String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class RegionBean {

                public int id;
                public String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
    /**
     * Type of the outer district field, not the class JointBean uses. Even though the members
     * match, a reference obtained from one side cannot be stored on the other.
     */
    public static class DistrictBean {

        public String address;
        public String business;
        public CityBean city;
        public String create_date;
        public String create_time;
        public int id;
        public String name;
        public String position;
        public RegionBean region;
        public int status;

        public String getAddress() {
            return address;
        }

        public String getBusiness() {
            return business;
        }

        public CityBean getCity() {
            return city;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public RegionBean getRegion() {
            return region;
        }

        public int getStatus() {
            return status;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public void setCity(CityBean city) {
            this.city = city;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setRegion(RegionBean region) {
            this.region = region;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * From outside this is named OneHomeBean.DistrictBean.CityBean; inside
         * JointBean.DistrictBean the simple name CityBean refers to that class's own nested type
         * instead.
         */
        public static class CityBean {

            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class RegionBean {

            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

}
