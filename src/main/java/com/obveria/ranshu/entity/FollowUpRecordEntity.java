/*
 * Plain holders for one clue's profile and for follow-up record rows, each built from private
 * fields with a getter/setter pair per field and no checks or conversions, so getters return
 * whatever was set, null included. The outer object wraps a single ClueDataBean. ClueDataBean
 * stores twenty-five Strings and copies them through an Android Parcel using a hand-written
 * writeToParcel and a matching Parcel constructor, which the platform reaches through CREATOR.
 * RecordDataBean holds four Strings and has no parcel support.
 */
package com.obveria.ranshu.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of /stuClue/getClueDetail: the clue's profile in clueData. RecordDataBean is one row of the
 * follow-up record list (/stu/getRecord).
 */
public class FollowUpRecordEntity {
    /**
     * Stays null until setClueData is called, and getClueData then returns null, so callers must
     * check before reading profile fields.
     */
    private ClueDataBean clueData;

    public ClueDataBean getClueData() {
        return clueData;
    }

    public void setClueData(ClueDataBean clueData) {
        this.clueData = clueData;
    }

    /**
     * Every field is a String, age included. Parcelable so that it can be passed to
     * AddClueActivity in the "data" extra; writeToParcel and the Parcel constructor list the
     * fields in the same order.
     */
    public static class ClueDataBean implements Parcelable {
        private String head_portrait;
        private String stu_name;
        private String stu_phone;
        /**
         * The leading underscore carries into the accessors, which are get_sex and set_sex.
         */
        private String _sex;
        private String gjzt_name;
        private String qdly_name;
        private String yxjb_name;
        private String kcgw_name;
        private String label;
        private String relationship;
        private String parent_name;
        private String parent_phone;
        private String stu_birthday;
        private String address;
        private String wechat;
        private String qq;
        private String mail;
        private String remark;
        /**
         * Held as text like every other field; nothing here parses it, so a caller needing a
         * number must handle null and non-numeric values itself.
         */
        private String age;
        private String title;
        private String classroomKey;
        /**
         * Kept as the raw String it was given; no date format is checked or applied here.
         */
        private String next_follow_up_time;
        private String follow_up_status_id;
        private String channel_sources_id;
        private String intention_level_id;

        /**
         * Needed explicitly because declaring the Parcel constructor below removes Java's implicit
         * no-argument constructor; it leaves all twenty-five fields null.
         */
        public ClueDataBean() {
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getStu_name() {
            return stu_name;
        }

        public void setStu_name(String stu_name) {
            this.stu_name = stu_name;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public void setStu_phone(String stu_phone) {
            this.stu_phone = stu_phone;
        }

        public String get_sex() {
            return _sex;
        }

        public void set_sex(String _sex) {
            this._sex = _sex;
        }

        public String getGjzt_name() {
            return gjzt_name;
        }

        public void setGjzt_name(String gjzt_name) {
            this.gjzt_name = gjzt_name;
        }

        public String getQdly_name() {
            return qdly_name;
        }

        public void setQdly_name(String qdly_name) {
            this.qdly_name = qdly_name;
        }

        public String getYxjb_name() {
            return yxjb_name;
        }

        public void setYxjb_name(String yxjb_name) {
            this.yxjb_name = yxjb_name;
        }

        public String getKcgw_name() {
            return kcgw_name;
        }

        public void setKcgw_name(String kcgw_name) {
            this.kcgw_name = kcgw_name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public String getParent_name() {
            return parent_name;
        }

        public void setParent_name(String parent_name) {
            this.parent_name = parent_name;
        }

        public String getParent_phone() {
            return parent_phone;
        }

        public void setParent_phone(String parent_phone) {
            this.parent_phone = parent_phone;
        }

        public String getStu_birthday() {
            return stu_birthday;
        }

        public void setStu_birthday(String stu_birthday) {
            this.stu_birthday = stu_birthday;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getClassroomKey() {
            return classroomKey;
        }

        public void setClassroomKey(String classroomKey) {
            this.classroomKey = classroomKey;
        }

        public String getNext_follow_up_time() {
            return next_follow_up_time;
        }

        public void setNext_follow_up_time(String next_follow_up_time) {
            this.next_follow_up_time = next_follow_up_time;
        }

        public String getFollow_up_status_id() {
            return follow_up_status_id;
        }

        public void setFollow_up_status_id(String follow_up_status_id) {
            this.follow_up_status_id = follow_up_status_id;
        }

        public String getChannel_sources_id() {
            return channel_sources_id;
        }

        public void setChannel_sources_id(String channel_sources_id) {
            this.channel_sources_id = channel_sources_id;
        }

        public String getIntention_level_id() {
            return intention_level_id;
        }

        public void setIntention_level_id(String intention_level_id) {
            this.intention_level_id = intention_level_id;
        }

        /**
         * Returns 0 because only Strings are written, so there are no file descriptors among the
         * contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A Parcel has no keys and is read back strictly in sequence, so this order must match the
         * Parcel constructor field for field. If a field is added at the end here but in the
         * middle there, every later value shifts into its neighbour. writeString accepts null and
         * readString returns it as null, so unset fields survive the trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.head_portrait);
            dest.writeString(this.stu_name);
            dest.writeString(this.stu_phone);
            dest.writeString(this._sex);
            dest.writeString(this.gjzt_name);
            dest.writeString(this.qdly_name);
            dest.writeString(this.yxjb_name);
            dest.writeString(this.kcgw_name);
            dest.writeString(this.label);
            dest.writeString(this.relationship);
            dest.writeString(this.parent_name);
            dest.writeString(this.parent_phone);
            dest.writeString(this.stu_birthday);
            dest.writeString(this.address);
            dest.writeString(this.wechat);
            dest.writeString(this.qq);
            dest.writeString(this.mail);
            dest.writeString(this.remark);
            dest.writeString(this.age);
            dest.writeString(this.title);
            dest.writeString(this.classroomKey);
            dest.writeString(this.next_follow_up_time);
            dest.writeString(this.follow_up_status_id);
            dest.writeString(this.channel_sources_id);
            dest.writeString(this.intention_level_id);
        }

        /**
         * Protected and reached through CREATOR when the platform rebuilds the object; it reads
         * the twenty-five values in the order writeToParcel wrote them.
         */
        protected ClueDataBean(Parcel in) {
            this.head_portrait = in.readString();
            this.stu_name = in.readString();
            this.stu_phone = in.readString();
            this._sex = in.readString();
            this.gjzt_name = in.readString();
            this.qdly_name = in.readString();
            this.yxjb_name = in.readString();
            this.kcgw_name = in.readString();
            this.label = in.readString();
            this.relationship = in.readString();
            this.parent_name = in.readString();
            this.parent_phone = in.readString();
            this.stu_birthday = in.readString();
            this.address = in.readString();
            this.wechat = in.readString();
            this.qq = in.readString();
            this.mail = in.readString();
            this.remark = in.readString();
            this.age = in.readString();
            this.title = in.readString();
            this.classroomKey = in.readString();
            this.next_follow_up_time = in.readString();
            this.follow_up_status_id = in.readString();
            this.channel_sources_id = in.readString();
            this.intention_level_id = in.readString();
        }

        /**
         * Android looks this field up by the exact name CREATOR, public, static and final, when
         * unparcelling; renaming it breaks reading the object back from an Intent extra.
         */
        public static final Creator<ClueDataBean> CREATOR = new Creator<ClueDataBean>() {
            @Override
            public ClueDataBean createFromParcel(Parcel source) {
                return new ClueDataBean(source);
            }

            @Override
            public ClueDataBean[] newArray(int size) {
                // Only allocates the array; every slot starts null.
                return new ClueDataBean[size];
            }
        };
    }

    /**
     * No constructor is declared, so Java's implicit no-argument one creates it with all four
     * fields null. It is not Parcelable, so it cannot go into an Intent extra as it stands.
     */
    public static class RecordDataBean {
        private String head_portrait;
        private String name;
        private String content;
        private String add_time;

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
