package evtalio.pubgmobile.stickersforwhatsapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable, so a pack can travel inside an Intent or Bundle. The fields are package-private and
 * can be changed after construction.
 */
public class StickerPack implements Parcelable {
    /**
     * The pack's folder under files/.strikerpackges, which WhatsApp and the content provider know
     * it by.
     */
    String identifier;
    String title;
    List<String> stickerFiles;

    /**
     * Whether WhatsApp already holds this pack. Set after loading and not parcelled, so it is
     * false again on the receiving side until checked there.
     */
    boolean isWhitelisted;

    /**
     * The constructor does not set this, so it stays 0 until setTimestamp is called, and 0 is then
     * what gets parcelled.
     */
    long timestamp;

    StickerPack(String identifier, String title, List<String> stickerFiles) {
        this.identifier = identifier;
        this.title = title;
        // This keeps the caller's list itself rather than a copy, so later changes to that list
        // also show up in this pack.
        this.stickerFiles = stickerFiles;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWhitelisted(boolean whitelisted) {
        this.isWhitelisted = whitelisted;
    }

    /**
     * Fields are read in the order writeToParcel writes them: title, stickerFiles, timestamp,
     * identifier.
     * Changing the order or a type in only one of the two methods misreads every field after that
     * point.
     */
    protected StickerPack(Parcel in) {
        title = in.readString();
        stickerFiles = in.createStringArrayList();
        timestamp = in.readLong();
        identifier = in.readString();
    }

    public static final Parcelable.Creator<StickerPack> CREATOR = new Parcelable.Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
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
        parcel.writeString(identifier);
    }
}
