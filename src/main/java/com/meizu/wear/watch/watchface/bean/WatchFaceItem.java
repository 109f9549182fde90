/*
 * Holds one watch face for display and transfer, identified only by its component name. Equality
 * and hashing use nothing else, so two items for the same component are equal whatever their
 * titles. An item is built from a protobuf watch face info, from a parsed local list entry (taking
 * the label and description for the current locale), or from a Parcel. Every title change goes
 * through updateTitle, which also recomputes the pinyin form of the title.
 */
package com.meizu.wear.watch.watchface.bean;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.wear.notification.utils.HanziToPinyin;
import com.meizu.wear.watch.watchface.base.LocalWatchFaceList;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceInfo;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class WatchFaceItem implements Parcelable {
    public ComponentName componentName;
    public String title;  // label
    public String pinyin;

    public String category;
    /**
     * Starts empty rather than null so the Parcel constructor can read into it.
     */
    public ArrayList<String> tags = new ArrayList<>();
    public String description;
    public String note;

    public String kind;

    public int state;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WatchFaceItem that = (WatchFaceItem) o;
        return componentName.equals(that.componentName);
    }

    /**
     * Looks up the description under the default locale written as language-country, for example
     * "zh-CN" for Chinese in China. It returns null when the map has no entry for that exact key
     * and does not fall back to the language alone.
     */
    public final String localizedDescription(LocalWatchFaceList.WatchFaceInfo info) {
        Locale locale = Locale.getDefault();
        String key = locale.getLanguage() + "-" + locale.getCountry();
        return info.getDescription().get(key);
    }

    public final String localizedLabel(LocalWatchFaceList.WatchFaceInfo info) {
        Locale locale = Locale.getDefault();
        String key = locale.getLanguage() + "-" + locale.getCountry();
        return info.getLabel().get(key);
    }

    public WatchFaceItem(ComponentName componentName) {
        this.componentName = componentName;
    }

    /**
     * Keeps title and pinyin in step; setTitle and both non-parcel constructors route through
     * here.
     */
    public final void updateTitle(String title) {
        this.title = title;
        this.pinyin = HanziToPinyin.getInstance().toPinyin(this.title);
    }

    public WatchFaceItem(WatchFaceProto$WatchFaceInfo watchFaceInfo) {
        this.componentName = ComponentName.createRelative(watchFaceInfo.getComponentName().getPackage(), watchFaceInfo.getComponentName().getClassName());
        this.updateTitle(watchFaceInfo.getLabel());

        this.category = watchFaceInfo.getCategory();
        this.description = watchFaceInfo.getDescription();
    }

    public WatchFaceItem(LocalWatchFaceList.WatchFaceInfo watchFaceInfo) {
        // createRelative joins the package and class names; a class name that starts with a dot is
        // resolved against the package.
        this.componentName = ComponentName.createRelative(watchFaceInfo.getPackageName(), watchFaceInfo.getClassName());
        this.updateTitle(localizedLabel(watchFaceInfo));

        this.category = watchFaceInfo.getCategory();
        this.description = localizedDescription(watchFaceInfo);
    }

    public ComponentName getComponentName() {
        return componentName;
    }


    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        updateTitle(title);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(componentName, i);
        parcel.writeString(title);
        parcel.writeInt(state);
        parcel.writeString(kind);
        parcel.writeString(category);
        parcel.writeList(tags);
        parcel.writeString(note);
    }

    @Override
    public int hashCode() {
        return Objects.hash(componentName);
    }

    public static final Parcelable.Creator<WatchFaceItem> CREATOR = new Creator<WatchFaceItem>() {

        @Override
        public WatchFaceItem createFromParcel(Parcel parcel) {
            return new WatchFaceItem(parcel);
        }

        @Override
        public WatchFaceItem[] newArray(int i) {
            return new WatchFaceItem[i];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them; tags are filled in place into the
     * list created by the field initializer.
     */
    public WatchFaceItem(Parcel parcel) {
        componentName = (ComponentName) parcel.readParcelable(getClass().getClassLoader());
        title = parcel.readString();
        state = parcel.readInt();
        kind = parcel.readString();
        category = parcel.readString();
        parcel.readList(tags, getClass().getClassLoader());
        note = parcel.readString();
    }

    public String getPinyin() {
        return pinyin;
    }


}
