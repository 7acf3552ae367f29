/*
 * Stores an organisational unit row in the LiteOrm table unitCorpV2 and also lets it travel
 * through a Parcel. The row holds a code, a name, a parent code, a level, a child count and a
 * group id, keyed by an auto-increment _id. The public accessors use different names from the
 * fields they touch, and chaining setters return this.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("unitCorpV2")
public class UnitCorpEntity implements Parcelable {

	/**
	 * These strings equal the field names code, parent, name and groupId; if a field is renamed,
	 * the matching constant must change with it wherever it is used as a column name.
	 */
	public static final String CODE_UNIT = "code";
	public static final String PARENT_CODE = "parent";
	public static final String NAME_UNIT = "name";
	public static final String GROUPID_UNIT = "groupId";

	/**
	 * The database assigns _id on insert, so callers don't need to set it for new rows.
	 */
	@PrimaryKey(AssignType.AUTO_INCREMENT)
	private int _id;

	private String code;
	private String name;
	private String parent;
	private int buLevel;
	private int numChild;
	private String groupId;

	public static final Creator<UnitCorpEntity> CREATOR = new Creator<UnitCorpEntity>() {
		@Override
		public UnitCorpEntity createFromParcel(Parcel in) {
			return new UnitCorpEntity(in);
		}

		@Override
		public UnitCorpEntity[] newArray(int size) {
			return new UnitCorpEntity[size];
		}
	};

	public UnitCorpEntity() {

	}

	/**
	 * Reads id, code, name, parent, buLevel, numChild, groupId in the same order writeToParcel
	 * writes them.
	 */
	protected UnitCorpEntity(Parcel in) {
		_id = in.readInt();
		code = in.readString();
		name = in.readString();
		parent = in.readString();
		buLevel = in.readInt();
		numChild = in.readInt();
		groupId = in.readString();
	}

	public int get_id() {
		return _id;
	}

	public UnitCorpEntity set_id(int _id) {
		this._id = _id;
		return this;
	}

	/**
	 * Accessor names differ from fields: AreaCode uses code, AreaName uses name, ParentId uses
	 * parent, Level uses buLevel and NumsChilds uses numChild.
	 */
	public String getAreaCode() {
		return code;
	}

	public UnitCorpEntity setAreaCode(String areaCode) {
		this.code = areaCode;
		return this;
	}

	public String getAreaName() {
		return name;
	}

	public UnitCorpEntity setAreaName(String areaName) {
		this.name = areaName;
		return this;
	}

	public String getParentId() {
		return parent;
	}

	public UnitCorpEntity setParentId(String parentId) {
		this.parent = parentId;
		return this;
	}

	public int getLevel() {
		return buLevel;
	}

	public UnitCorpEntity setLevel(int level) {
		this.buLevel = level;
		return this;
	}

	public int getNumsChilds() {
		return numChild;
	}

	public UnitCorpEntity setNumsChilds(int numsChilds) {
		this.numChild = numsChilds;
		return this;
	}

	public String getGroupId() {
		return groupId;
	}

	public UnitCorpEntity setGroupId(String groupId) {
		this.groupId = groupId;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(_id);
		dest.writeString(code);
		dest.writeString(name);
		dest.writeString(parent);
		dest.writeInt(buLevel);
		dest.writeInt(numChild);
		dest.writeString(groupId);
	}
}
