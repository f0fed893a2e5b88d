/*
 * Models a three-level earnings structure: totals at the top, a list of date groups, and inside
 * each group a list of per-entry records. Each level is Parcelable. The outer writeToParcel hands
 * its list to Parcel.writeList, which writes every ListBean through that class's own
 * writeToParcel. The reading constructors mirror this: each creates a fresh ArrayList and fills it
 * with readList using the nested class's loader, which in turn invokes each nested CREATOR. Read
 * and write orders must stay in step at every level.
 */
package com.evmevik.driver.z_new_entry.activity.drivercaptain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Total and withdrawable amounts are kept as strings, but yesterday's and today's are doubles; an
 * instance made with the no-argument constructor starts with null strings, 0.0 for both doubles
 * and a null list.
 */
public class MyIncomeBean implements Parcelable {
    //总收益
    private String total_earning;
    //可提现收益
    private String surplus_earning;
    //昨日收益
    private double yesterday_earning;
    //今日收益
    private double today_earning;
    //数据列表
    private List<ListBean> list;

    public String getTotal_earning() {
        return total_earning;
    }

    public void setTotal_earning(String total_earning) {
        this.total_earning = total_earning;
    }

    public String getSurplus_earning() {
        return surplus_earning;
    }

    public void setSurplus_earning(String surplus_earning) {
        this.surplus_earning = surplus_earning;
    }

    public double getYesterday_earning() {
        return yesterday_earning;
    }

    public void setYesterday_earning(double yesterday_earning) {
        this.yesterday_earning = yesterday_earning;
    }

    public double getToday_earning() {
        return today_earning;
    }

    public void setToday_earning(double today_earning) {
        this.today_earning = today_earning;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // Zero, since none of the three levels writes a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is total, withdrawable, yesterday, today, list; the Parcel constructor reads
        // the same five in the same order, with matching string and double calls.
        dest.writeString(this.total_earning);
        dest.writeString(this.surplus_earning);
        dest.writeDouble(this.yesterday_earning);
        dest.writeDouble(this.today_earning);
        // writeList stores the size and then each element along with its class name; a null list
        // is written with size -1.
        dest.writeList(this.list);
    }

    /**
     * Lets callers build an empty instance and fill it through the setters.
     */
    public MyIncomeBean() {
    }

    protected MyIncomeBean(Parcel in) {
        this.total_earning = in.readString();
        this.surplus_earning = in.readString();
        this.yesterday_earning = in.readDouble();
        this.today_earning = in.readDouble();
        // The list is always rebuilt as a new ArrayList, so a list written as null comes back as
        // an empty list, not null. The ListBean class loader lets readList find ListBean and call
        // its CREATOR for each element.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyIncomeBean> CREATOR = new Parcelable.Creator<MyIncomeBean>() {
        @Override
        public MyIncomeBean createFromParcel(Parcel source) {
            return new MyIncomeBean(source);
        }

        @Override
        public MyIncomeBean[] newArray(int size) {
            return new MyIncomeBean[size];
        }
    };

    /**
     * Groups the entries for one date string; its lists field is parcelled with the same writeList
     * and readList pairing as the outer list.
     */
    public static class ListBean implements Parcelable {

        //日期
        private String date;
        //列表数据
        private List<ListsBean> lists;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.date);
            dest.writeList(this.lists);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.date = in.readString();
            // Same rule as the outer class: a null lists field comes back empty, and ListsBean's
            // loader resolves each element.
            this.lists = new ArrayList<ListsBean>();
            in.readList(this.lists, ListsBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * One entry: six strings with the same layout as Items, written and read in that order.
         */
        public static class ListsBean implements Parcelable {

            //订单编号
            private String order_sn;
            //驾驶员编号
            private String driver_sn;
            //真实姓名
            private String real_name;
            //收益
            private String money;
            //操作时间
            private String add_time;
            //头像
            private String portrait;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getDriver_sn() {
                return driver_sn;
            }

            public void setDriver_sn(String driver_sn) {
                this.driver_sn = driver_sn;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order must match the Parcel constructor below, field for field.
                dest.writeString(this.order_sn);
                dest.writeString(this.driver_sn);
                dest.writeString(this.real_name);
                dest.writeString(this.money);
                dest.writeString(this.add_time);
                dest.writeString(this.portrait);
            }

            public ListsBean() {
            }

            protected ListsBean(Parcel in) {
                this.order_sn = in.readString();
                this.driver_sn = in.readString();
                this.real_name = in.readString();
                this.money = in.readString();
                this.add_time = in.readString();
                this.portrait = in.readString();
            }

            /**
             * readList in ListBean uses this when the enclosing list is unparcelled.
             */
            public static final Parcelable.Creator<ListsBean> CREATOR = new Parcelable.Creator<ListsBean>() {
                @Override
                public ListsBean createFromParcel(Parcel source) {
                    return new ListsBean(source);
                }

                @Override
                public ListsBean[] newArray(int size) {
                    return new ListsBean[size];
                }
            };
        }
    }
}
