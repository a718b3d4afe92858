/*
 * Lets a SparseArray of Parcelable values be written to and read from a Parcel as a single object.
 * writeToParcel flattens it into a size, an int array of keys and a Parcelable array of values.
 * The Parcel constructor reads those three items back in the same order and puts each key/value
 * pair back. The CREATOR passes an optional class loader through to value unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    public static final Creator<ParcelableSparseArray> CREATOR = new ClassLoaderCreator<ParcelableSparseArray>() {

        @Override
        public ParcelableSparseArray createFromParcel(Parcel in) {
            return new ParcelableSparseArray(in, null);
        }

        @Override
        public ParcelableSparseArray createFromParcel(Parcel in, ClassLoader loader) {
            return new ParcelableSparseArray(in, loader);
        }

        @Override
        public ParcelableSparseArray[] newArray(int size) {
            return new ParcelableSparseArray[size];
        }
    };

    public ParcelableSparseArray() {
    }

    public ParcelableSparseArray(Parcel in, ClassLoader loader) {
        // The read order must match writeToParcel exactly (size, then keys, then values), or the
        // keys and values come apart.
        int size = in.readInt();
        int[] keys = new int[size];
        in.readIntArray(keys);
        Parcelable[] data = in.readParcelableArray(loader);
        // keys[i] and data[i] were written from the same index, so each pair is put back together.
        for (int i = 0; i < size; i++) {
            put(keys[i], data[i]);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = size();
        int[] keys = new int[size];
        Parcelable[] data = new Parcelable[size];
        // keyAt and valueAt use the same index, so keys[i] and data[i] always form one original
        // entry.
        for (int i = 0; i < size; i++) {
            keys[i] = keyAt(i);
            data[i] = valueAt(i);
        }
        dest.writeInt(size);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(data, flags);
    }
}
