/*
 * Response wrapper whose payload, LiveDetailsInfo, carries one live session's keys, titles, time
 * text, image and address strings and int codes. The payload implements Android's Parcelable so it
 * can travel inside an Intent or Bundle between components. Getters and setters copy values
 * without checks. Writing goes through writeToParcel, and reading goes through CREATOR, which
 * calls the Parcel constructor. Those two must list the same fields in the same order with the
 * same types, because a Parcel stores values by position only.
 */
package com.obveria.ranshu.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.obveria.ranshu.entity.BaseBean;

/**
 * @Desc： 获取直播间详情
 **/

public class LiveDetailsBean extends BaseBean<LiveDetailsBean.LiveDetailsInfo> {

    /**
     * Holds 25 fields, 19 Strings and 6 ints. Each one is both written and read in the parcel, so
     * the object survives a round trip unchanged, nulls included.
     */
    public static class LiveDetailsInfo implements Parcelable {

        private String classroom_key;
        private String teacherName;
        /**
         * Like the other address strings (liveFLVAddr, liveRTMPAddr, pushAddr), this is stored as
         * received with no format check.
         */
        private String liveHlsAddr;
        private String live_key;
        /**
         * live_type, live_state, live_mode and resolving_power are raw ints with no named values
         * here. Any int, including the default 0 when never set, is kept and parcelled as is.
         */
        private int live_type;
        private String user_key;
        private String periodName;
        private String liveFLVAddr;
        private int live_state;
        private String title;
        private String stream_key;
        /**
         * Text, not a parsed date, so the parcel reproduces it exactly and nothing here interprets
         * it.
         */
        private String start_time;
        private String live_user_key;
        /**
         * Numeric ids sit beside String keys such as live_key and live_user_key. Each is set and
         * parcelled separately, and nothing here keeps them consistent.
         */
        private int live_id;
        private int resolving_power;
        private String liveRTMPAddr;
        private String wx_qr_code;
        private String live_img;
        private int live_mode;
        private String pushAddr;
        private String live_name;
        private String live_description;
        private String classroom_period_key;
        private int live_user_id;
        /**
         * Declared last and parcelled last, although its accessors come first. A new field
         * appended here needs a matching write and read at the ends of both parcel methods.
         */
        private String head_portrait;

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getClassroom_key() {
            return classroom_key;
        }

        public void setClassroom_key(String classroom_key) {
            this.classroom_key = classroom_key;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getLiveHlsAddr() {
            return liveHlsAddr;
        }

        public void setLiveHlsAddr(String liveHlsAddr) {
            this.liveHlsAddr = liveHlsAddr;
        }

        public String getLive_key() {
            return live_key;
        }

        public void setLive_key(String live_key) {
            this.live_key = live_key;
        }

        public int getLive_type() {
            return live_type;
        }

        public void setLive_type(int live_type) {
            this.live_type = live_type;
        }

        public String getUser_key() {
            return user_key;
        }

        public void setUser_key(String user_key) {
            this.user_key = user_key;
        }

        public String getPeriodName() {
            return periodName;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public String getLiveFLVAddr() {
            return liveFLVAddr;
        }

        public void setLiveFLVAddr(String liveFLVAddr) {
            this.liveFLVAddr = liveFLVAddr;
        }

        public int getLive_state() {
            return live_state;
        }

        public void setLive_state(int live_state) {
            this.live_state = live_state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStream_key() {
            return stream_key;
        }

        public void setStream_key(String stream_key) {
            this.stream_key = stream_key;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getLive_user_key() {
            return live_user_key;
        }

        public void setLive_user_key(String live_user_key) {
            this.live_user_key = live_user_key;
        }

        public int getLive_id() {
            return live_id;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }

        public int getResolving_power() {
            return resolving_power;
        }

        public void setResolving_power(int resolving_power) {
            this.resolving_power = resolving_power;
        }

        public String getLiveRTMPAddr() {
            return liveRTMPAddr;
        }

        public void setLiveRTMPAddr(String liveRTMPAddr) {
            this.liveRTMPAddr = liveRTMPAddr;
        }

        public String getWx_qr_code() {
            return wx_qr_code;
        }

        public void setWx_qr_code(String wx_qr_code) {
            this.wx_qr_code = wx_qr_code;
        }

        public String getLive_img() {
            return live_img;
        }

        public void setLive_img(String live_img) {
            this.live_img = live_img;
        }

        public int getLive_mode() {
            return live_mode;
        }

        public void setLive_mode(int live_mode) {
            this.live_mode = live_mode;
        }

        public String getPushAddr() {
            return pushAddr;
        }

        public void setPushAddr(String pushAddr) {
            this.pushAddr = pushAddr;
        }

        public String getLive_name() {
            return live_name;
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public String getLive_description() {
            return live_description;
        }

        public void setLive_description(String live_description) {
            this.live_description = live_description;
        }

        public String getClassroom_period_key() {
            return classroom_period_key;
        }

        public void setClassroom_period_key(String classroom_period_key) {
            this.classroom_period_key = classroom_period_key;
        }

        public int getLive_user_id() {
            return live_user_id;
        }

        public void setLive_user_id(int live_user_id) {
            this.live_user_id = live_user_id;
        }

        /**
         * Returns 0 because the parcel holds only strings and ints and no file descriptors, which
         * the CONTENTS_FILE_DESCRIPTOR bit would otherwise report.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in declaration order: Strings with writeString, which also accepts
         * null, and ints with writeInt. For example, if a new String were written before live_type
         * but not read there, readInt for live_type would consume that String's data and every
         * later field would be misaligned.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.classroom_key);
            dest.writeString(this.teacherName);
            dest.writeString(this.liveHlsAddr);
            dest.writeString(this.live_key);
            dest.writeInt(this.live_type);
            dest.writeString(this.user_key);
            dest.writeString(this.periodName);
            dest.writeString(this.liveFLVAddr);
            dest.writeInt(this.live_state);
            dest.writeString(this.title);
            dest.writeString(this.stream_key);
            dest.writeString(this.start_time);
            dest.writeString(this.live_user_key);
            dest.writeInt(this.live_id);
            dest.writeInt(this.resolving_power);
            dest.writeString(this.liveRTMPAddr);
            dest.writeString(this.wx_qr_code);
            dest.writeString(this.live_img);
            dest.writeInt(this.live_mode);
            dest.writeString(this.pushAddr);
            dest.writeString(this.live_name);
            dest.writeString(this.live_description);
            dest.writeString(this.classroom_period_key);
            dest.writeInt(this.live_user_id);
            dest.writeString(this.head_portrait);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one. This empty
         * constructor is what lets other code create an instance and fill it through setters.
         */
        public LiveDetailsInfo() {
        }

        /**
         * Reads values back in exactly the order and types that writeToParcel used, since a Parcel
         * carries no field names. Code outside this package that is not a subclass reaches it only
         * through CREATOR.
         */
        protected LiveDetailsInfo(Parcel in) {
            this.classroom_key = in.readString();
            this.teacherName = in.readString();
            this.liveHlsAddr = in.readString();
            this.live_key = in.readString();
            this.live_type = in.readInt();
            this.user_key = in.readString();
            this.periodName = in.readString();
            this.liveFLVAddr = in.readString();
            this.live_state = in.readInt();
            this.title = in.readString();
            this.stream_key = in.readString();
            this.start_time = in.readString();
            this.live_user_key = in.readString();
            this.live_id = in.readInt();
            this.resolving_power = in.readInt();
            this.liveRTMPAddr = in.readString();
            this.wx_qr_code = in.readString();
            this.live_img = in.readString();
            this.live_mode = in.readInt();
            this.pushAddr = in.readString();
            this.live_name = in.readString();
            this.live_description = in.readString();
            this.classroom_period_key = in.readString();
            this.live_user_id = in.readInt();
            // This final read mirrors the final write, leaving the parcel positioned just after
            // this object so anything written after it is read correctly.
            this.head_portrait = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparcelling.
         * Renaming it or changing its type makes reading a LiveDetailsInfo from an Intent or
         * Bundle fail at runtime.
         */
        public static final Creator<LiveDetailsInfo> CREATOR = new Creator<LiveDetailsInfo>() {
            @Override
            public LiveDetailsInfo createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor so the read order is kept in one place.
                return new LiveDetailsInfo(source);
            }

            @Override
            public LiveDetailsInfo[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null, for the
                // framework to fill when reading arrays of this type.
                return new LiveDetailsInfo[size];
            }
        };
    }
}
