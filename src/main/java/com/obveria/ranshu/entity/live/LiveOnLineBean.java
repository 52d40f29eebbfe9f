/*
 * Types the online-viewer response from the IM server: BaseBean wraps LiveOnLineInfo, a total
 * count plus a list of viewers with portrait and name. Each viewer is Parcelable and writes and
 * reads its two strings in a fixed order, so the list can travel in an Intent.
 */
package com.obveria.ranshu.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.obveria.ranshu.entity.BaseBean;

import java.util.List;

/**
 * @Desc： 在线学员 (IM server /onlineInfo)
 **/

public class LiveOnLineBean extends BaseBean<LiveOnLineBean.LiveOnLineInfo> {

    /**
     * totalElements is the server's count of viewers; content may hold fewer entries.
     */
    public static class LiveOnLineInfo {
        private int totalElements;
        private List<ContentBean> content;

        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Parcelable so the list can be passed to LiveOnLineActivity as a ParcelableArrayList.
         * writeToParcel and the Parcel constructor handle the fields in the same order.
         */
        public static class ContentBean implements Parcelable {
            private String headPortrait;
            private String name;

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this
             * explicit one keeps plain new ContentBean() working.
             */
            public ContentBean() {
            }

            @Override
            public int describeContents() {
                // 0 says the parcel holds no file descriptors, which holds for two strings.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // headPortrait is written first and name second; if the Parcel constructor read
                // them in any other order, the two values would swap.
                dest.writeString(this.headPortrait);
                dest.writeString(this.name);
            }

            protected ContentBean(Parcel in) {
                this.headPortrait = in.readString();
                this.name = in.readString();
            }

            /**
             * Android finds this field by the exact name CREATOR when unparcelling, so it must
             * stay public, static and named so.
             */
            public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
                @Override
                public ContentBean createFromParcel(Parcel source) {
                    return new ContentBean(source);
                }

                @Override
                public ContentBean[] newArray(int size) {
                    return new ContentBean[size];
                }
            };
        }
    }
}
