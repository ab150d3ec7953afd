/*
 * Holds two lists of RepairAddressBean, one in availableAddress and one in invalidAddress, and
 * carries them across Android Parcels. writeToParcel writes the available list before the invalid
 * one, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zalnemex.stu.bean.repair;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnemex.stu.bean.repair.create.RepairAddressBean;

import java.util.List;

public class RepairAddressCollectionBean implements Parcelable {
    public static final Creator<RepairAddressCollectionBean> CREATOR = new Creator<RepairAddressCollectionBean>() {
        @Override
        public RepairAddressCollectionBean createFromParcel(Parcel source) {
            return new RepairAddressCollectionBean(source);
        }

        @Override
        public RepairAddressCollectionBean[] newArray(int size) {
            return new RepairAddressCollectionBean[size];
        }
    };
    /**
     * Package-private, so classes in this package can read and set both lists without going
     * through the accessors.
     */
    List<RepairAddressBean> availableAddress;
    List<RepairAddressBean> invalidAddress;

    public List<RepairAddressBean> getInvalidAddress() {
        return invalidAddress;
    }

    public void setInvalidAddress(List<RepairAddressBean> invalidAddress) {
        this.invalidAddress = invalidAddress;
    }

    public List<RepairAddressBean> getAvailableAddress() {
        return availableAddress;
    }

    /**
     * Despite its name, this setter replaces availableAddress; invalidAddress has its own setter
     * above.
     */
    public void setUsavailableAddress(List<RepairAddressBean> availableAddress) {
        this.availableAddress = availableAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1, which createTypedArrayList in the Parcel
        // constructor turns back into null.
        dest.writeTypedList(this.availableAddress);
        dest.writeTypedList(this.invalidAddress);
    }

    public RepairAddressCollectionBean() {
    }

    protected RepairAddressCollectionBean(Parcel in) {
        this.availableAddress = in.createTypedArrayList(RepairAddressBean.CREATOR);
        this.invalidAddress = in.createTypedArrayList(RepairAddressBean.CREATOR);
    }
}
