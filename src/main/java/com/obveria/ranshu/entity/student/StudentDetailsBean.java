/*
 * Fixes BaseBean's type argument to DataBean, a flat record of student and parent details that
 * Android components can pass to each other through a Parcel. DataBean holds twenty-seven String
 * fields with plain getters and setters. writeToParcel flattens them in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Those two
 * sequences are the only link between the written and the read layout, so they must always change
 * together. Every value, including the ids and the age, travels as a String, and any of them may
 * be null.
 */
package com.obveria.ranshu.entity.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.obveria.ranshu.entity.BaseBean;

public class StudentDetailsBean extends BaseBean<StudentDetailsBean.DataBean> {
    /**
     * The accessors do no checking or conversion: each getter returns exactly what was last set,
     * or null if nothing was set and the object was not read from a Parcel.
     */
    public static class DataBean implements Parcelable {
        /**
         * The declaration order here is mirrored by writeToParcel and by the Parcel constructor. A
         * new field must be added to both of them at the same position, not just declared here.
         */
        private String parent_name;
        private String student_key;
        private String QRCodeUrl;
        private String mail;
        private String open_id;
        private String stu_birthday;
        private String remark;
        private String _sex;
        private String yxjb_name;
        private String stu_phone;
        private String relationship;
        private String head_portrait;
        private String qq;
        private String address;
        /**
         * This id is held as a String, like intention_level_id and follow_up_status_id below,
         * while TagData holds the same three ids as ints. Comparing the two needs a conversion,
         * and Integer.parseInt throws on a null or non-numeric value.
         */
        private String channel_sources_id;
        private String wechat;
        private String label;
        private String next_follow_up_time;
        private String kcgw_name;
        private String gjzt_name;
        private String consultant;
        private String stu_name;
        private String parent_phone;
        private String intention_level_id;
        private String qdly_name;
        /**
         * Age is text as well, so this class applies no arithmetic and no range check; the value
         * is stored exactly as set.
         */
        private String age;
        private String follow_up_status_id;

        public String getParent_name() {
            return parent_name;
        }

        public void setParent_name(String parent_name) {
            this.parent_name = parent_name;
        }

        public String getStudent_key() {
            return student_key;
        }

        public void setStudent_key(String student_key) {
            this.student_key = student_key;
        }

        public String getQRCodeUrl() {
            return QRCodeUrl;
        }

        public void setQRCodeUrl(String QRCodeUrl) {
            this.QRCodeUrl = QRCodeUrl;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getOpen_id() {
            return open_id;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public String getStu_birthday() {
            return stu_birthday;
        }

        public void setStu_birthday(String stu_birthday) {
            this.stu_birthday = stu_birthday;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * The accessor pair keeps the leading underscore of _sex, giving get_sex and set_sex
         * rather than getSex and setSex. Callers must use these exact names.
         */
        public String get_sex() {
            return _sex;
        }

        public void set_sex(String _sex) {
            this._sex = _sex;
        }

        public String getYxjb_name() {
            return yxjb_name;
        }

        public void setYxjb_name(String yxjb_name) {
            this.yxjb_name = yxjb_name;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public void setStu_phone(String stu_phone) {
            this.stu_phone = stu_phone;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getChannel_sources_id() {
            return channel_sources_id;
        }

        public void setChannel_sources_id(String channel_sources_id) {
            this.channel_sources_id = channel_sources_id;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getNext_follow_up_time() {
            return next_follow_up_time;
        }

        public void setNext_follow_up_time(String next_follow_up_time) {
            this.next_follow_up_time = next_follow_up_time;
        }

        public String getKcgw_name() {
            return kcgw_name;
        }

        public void setKcgw_name(String kcgw_name) {
            this.kcgw_name = kcgw_name;
        }

        public String getGjzt_name() {
            return gjzt_name;
        }

        public void setGjzt_name(String gjzt_name) {
            this.gjzt_name = gjzt_name;
        }

        public String getConsultant() {
            return consultant;
        }

        public void setConsultant(String consultant) {
            this.consultant = consultant;
        }

        public String getStu_name() {
            return stu_name;
        }

        public void setStu_name(String stu_name) {
            this.stu_name = stu_name;
        }

        public String getParent_phone() {
            return parent_phone;
        }

        public void setParent_phone(String parent_phone) {
            this.parent_phone = parent_phone;
        }

        public String getIntention_level_id() {
            return intention_level_id;
        }

        public void setIntention_level_id(String intention_level_id) {
            this.intention_level_id = intention_level_id;
        }

        public String getQdly_name() {
            return qdly_name;
        }

        public void setQdly_name(String qdly_name) {
            this.qdly_name = qdly_name;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getFollow_up_status_id() {
            return follow_up_status_id;
        }

        public void setFollow_up_status_id(String follow_up_status_id) {
            this.follow_up_status_id = follow_up_status_id;
        }

        /**
         * Leaves all twenty-seven fields null. It has to be declared explicitly because declaring
         * the protected Parcel constructor removes Java's implicit no-argument constructor.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // Zero means the flattened contents hold no file descriptors, which matches what is
            // written here, since only strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes each field as a String in declaration order, twenty-seven writes in all.
            // Parcel.writeString accepts null, so unset fields come back as null rather than
            // failing. If, for example, mail were written before QRCodeUrl but still read after
            // it, each of the two would come back holding the other's value.
            dest.writeString(this.parent_name);
            dest.writeString(this.student_key);
            dest.writeString(this.QRCodeUrl);
            dest.writeString(this.mail);
            dest.writeString(this.open_id);
            dest.writeString(this.stu_birthday);
            dest.writeString(this.remark);
            dest.writeString(this._sex);
            dest.writeString(this.yxjb_name);
            dest.writeString(this.stu_phone);
            dest.writeString(this.relationship);
            dest.writeString(this.head_portrait);
            dest.writeString(this.qq);
            dest.writeString(this.address);
            dest.writeString(this.channel_sources_id);
            dest.writeString(this.wechat);
            dest.writeString(this.label);
            dest.writeString(this.next_follow_up_time);
            dest.writeString(this.kcgw_name);
            dest.writeString(this.gjzt_name);
            dest.writeString(this.consultant);
            dest.writeString(this.stu_name);
            dest.writeString(this.parent_phone);
            dest.writeString(this.intention_level_id);
            dest.writeString(this.qdly_name);
            dest.writeString(this.age);
            dest.writeString(this.follow_up_status_id);
        }

        protected DataBean(Parcel in) {
            // Reads the twenty-seven strings in exactly the order writeToParcel wrote them. A
            // Parcel records no field names, so an extra, missing or reordered read shifts every
            // later value. For example, dropping the qdly_name read would put qdly_name's value
            // into age and age's value into follow_up_status_id.
            this.parent_name = in.readString();
            this.student_key = in.readString();
            this.QRCodeUrl = in.readString();
            this.mail = in.readString();
            this.open_id = in.readString();
            this.stu_birthday = in.readString();
            this.remark = in.readString();
            this._sex = in.readString();
            this.yxjb_name = in.readString();
            this.stu_phone = in.readString();
            this.relationship = in.readString();
            this.head_portrait = in.readString();
            this.qq = in.readString();
            this.address = in.readString();
            this.channel_sources_id = in.readString();
            this.wechat = in.readString();
            this.label = in.readString();
            this.next_follow_up_time = in.readString();
            this.kcgw_name = in.readString();
            this.gjzt_name = in.readString();
            this.consultant = in.readString();
            this.stu_name = in.readString();
            this.parent_phone = in.readString();
            this.intention_level_id = in.readString();
            this.qdly_name = in.readString();
            this.age = in.readString();
            this.follow_up_status_id = in.readString();
        }

        /**
         * Android finds this public static CREATOR field by name when it unparcels a DataBean, so
         * renaming the field or making it non-static breaks unparceling.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Delegates to the protected constructor, which reads the strings from the
                // Parcel's current position onward.
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the Parcel fills it
                // in when it reads a typed array.
                return new DataBean[size];
            }
        };
    }
}
