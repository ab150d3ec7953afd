/*
 * Groups address entries into two lists, available and invalid, and moves both through a Parcel.
 * writeToParcel writes the two lists with writeTypedList and the Parcel constructor reads them
 * back through AddressItem.CREATOR in the same order. Swapping the order on one side alone would
 * put each list in the other's field.
 */
package com.zalnemex.stu.bean.order.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnemex.stu.bean.address.AddressItem;

import java.util.List;

public class AddressCollectionBean implements Parcelable {
    /**
     * Package-private, so code in this package can reach both lists directly as well as through
     * the setters.
     */
    List<AddressItem> availableAddress;
    List<AddressItem> invalidAddress;

    /**
     * Leaves both lists null. A null list is written as length -1 and read back as null.
     */
    public AddressCollectionBean() {
    }

    protected AddressCollectionBean(Parcel in) {
        // Must stay first to match the first writeTypedList in writeToParcel.
        availableAddress = in.createTypedArrayList(AddressItem.CREATOR);
        invalidAddress = in.createTypedArrayList(AddressItem.CREATOR);
    }

    public static final Creator<AddressCollectionBean> CREATOR = new Creator<AddressCollectionBean>() {
        @Override
        public AddressCollectionBean createFromParcel(Parcel in) {
            return new AddressCollectionBean(in);
        }

        @Override
        public AddressCollectionBean[] newArray(int size) {
            return new AddressCollectionBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(availableAddress);
        dest.writeTypedList(invalidAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AddressItem> getAvailableAddress() {
        return availableAddress;
    }

    public void setAvailableAddress(List<AddressItem> availableAddress) {
        this.availableAddress = availableAddress;
    }

    public List<AddressItem> getInvalidAddress() {
        return invalidAddress;
    }

    public void setInvalidAddress(List<AddressItem> invalidAddress) {
        this.invalidAddress = invalidAddress;
    }
}
