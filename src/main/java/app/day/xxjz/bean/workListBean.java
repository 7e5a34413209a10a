/*
 * Models a job list answer for fastjson. The data array maps to a list of nested job records, and
 * fastjson fills each field through its setter by property name. The list screens append these
 * records directly to the lists their adapters show, so one record type serves both the network
 * answer and the row text.
 */
package app.day.xxjz.bean;

import java.util.List;

/**
 * The answer of GetCommonListByJson: {"data":[job…]}.
 */
public class workListBean {

    /**
     * Stays null when the JSON has no data field, since fastjson sets it only through setData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A job record; isStore and isSignup are for the asking user.
     */
    public static class DataBean {

        /**
         * The job id; a tap on a row passes it as the id extra to the detail screen.
         */
        private int id;
        private String title;
        private String payType;
        /**
         * Salary and payUnit are strings joined as-is for display, so the amount keeps whatever
         * format the answer carries.
         */
        private String salary;
        private String payUnit;
        private int num;
        private String jobTime;
        /**
         * The list adapter shows an empty address as 任何地点.
         */
        private String address;
        private String company;
        private String contactType;
        private String contactContent;
        private int isStore;
        private int isSignup;
        private int postion;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getPayUnit() {
            return payUnit;
        }

        public void setPayUnit(String payUnit) {
            this.payUnit = payUnit;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getJobTime() {
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getContactType() {
            return contactType;
        }

        public void setContactType(String contactType) {
            this.contactType = contactType;
        }

        public String getContactContent() {
            return contactContent;
        }

        public void setContactContent(String contactContent) {
            this.contactContent = contactContent;
        }

        public int getIsStore() {
            return isStore;
        }

        public void setIsStore(int isStore) {
            this.isStore = isStore;
        }

        public int getIsSignup() {
            return isSignup;
        }

        public void setIsSignup(int isSignup) {
            this.isSignup = isSignup;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }
    }
}
