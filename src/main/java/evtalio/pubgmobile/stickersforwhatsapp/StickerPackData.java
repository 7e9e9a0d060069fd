package evtalio.pubgmobile.stickersforwhatsapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable, so a pack can travel inside an Intent or Bundle. The fields are package-private and
 * can be changed after construction.
 */
class StickerPackData implements Parcelable {
    String title;
    List<String> stickerFiles;

    /**
     * The constructor does not set this, so it stays 0 until setTimestamp is called, and 0 is then
     * what gets parcelled.
     */
    long timestamp;

    StickerPackData(String title, List<String> stickerFiles) {
        this.title = title;
        // This keeps the caller's list itself rather than a copy, so later changes to that list
        // also show up in this pack.
        this.stickerFiles = stickerFiles;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Fields are read in the order writeToParcel writes them: title, stickerFiles, timestamp.
     * Changing the order or a type in only one of the two methods misreads every field after that
     * point.
     */
    protected StickerPackData(Parcel in) {
        title = in.readString();
        stickerFiles = in.createStringArrayList();
        timestamp = in.readLong();
    }

    public static final Parcelable.Creator<StickerPackData> CREATOR = new Parcelable.Creator<StickerPackData>() {
        @Override
        public StickerPackData createFromParcel(Parcel in) {
            return new StickerPackData(in);
        }

        @Override
        public StickerPackData[] newArray(int size) {
            return new StickerPackData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keep this order in step with the Parcel constructor above.
        parcel.writeString(title);
        parcel.writeStringList(stickerFiles);
        parcel.writeLong(timestamp);
    }
}
