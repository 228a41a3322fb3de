/*
 * FAQ tree node that Gson fills through private fields and that Android passes between components
 * as a Parcelable. Each node may hold children of the same type, so both the JSON and the parcel
 * form nest recursively. writeToParcel and the Parcel constructor must handle fields in one shared
 * order, and CREATOR is what rebuilds both top-level nodes and every nested child.
 */
package cn.lorriren.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NFaq implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    @SerializedName("beta")
    private int beta;

    @SerializedName("delete_account")
    private int delete_account;

    @SerializedName("id")
    private int id;

    @SerializedName("children")
    private List<NFaq> children;

    @SerializedName("faq_imgs")
    private List<String> faq_imgs;

    /**
     * The no-arg constructor lets Gson and callers build an empty node; the protected Parcel
     * constructor is reached through CREATOR.
     */
    public NFaq() {
    }

    public int getBeta() {
        return beta;
    }

    public List<NFaq> getChildren() {
        return children;
    }

    public int getDelete_account() {
        return delete_account;
    }

    public List<String> getFaq_imgs() {
        return faq_imgs;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setBeta(int beta) {
        this.beta = beta;
    }

    public void setChildren(List<NFaq> children) {
        this.children = children;
    }

    public void setDelete_account(int delete_account) {
        this.delete_account = delete_account;
    }

    public void setFaq_imgs(List<String> faq_imgs) {
        this.faq_imgs = faq_imgs;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeInt(this.beta);
        dest.writeInt(this.delete_account);
        dest.writeInt(this.id);
        // Children are written as a typed list through each child's own writeToParcel, so the
        // whole subtree is flattened into this one parcel.
        dest.writeTypedList(this.children);
        dest.writeStringList(this.faq_imgs);
    }

    protected NFaq(Parcel in) {
        // Reads mirror the writes field by field: the strings name and value, then the ints beta,
        // delete_account and id; changing either side alone shifts every later read.
        this.name = in.readString();
        this.value = in.readString();
        this.beta = in.readInt();
        this.delete_account = in.readInt();
        this.id = in.readInt();
        // Rebuilds children through CREATOR, recursing into each child's subtree; a null list
        // written by writeTypedList comes back as null.
        this.children = in.createTypedArrayList(NFaq.CREATOR);
        this.faq_imgs = in.createStringArrayList();
    }

    public static final Parcelable.Creator<NFaq> CREATOR = new Parcelable.Creator<NFaq>() {
        @Override
        public NFaq createFromParcel(Parcel source) {
            return new NFaq(source);
        }

        @Override
        public NFaq[] newArray(int size) {
            return new NFaq[size];
        }
    };
}
