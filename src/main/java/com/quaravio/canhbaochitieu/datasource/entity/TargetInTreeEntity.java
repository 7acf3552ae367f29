/*
 * Describes a top-level target stored in "target_in_tree". It has an int type column, naming and
 * style fields, a list of full names, a group id and a one-to-many list of TargetInTreeChildEntity
 * items. Its setters return this for chaining. writeToParcel and the Parcel constructor share an
 * eleven-step order with the child list in the middle, after aliasName and before type. Each child
 * parcels itself through TargetInTreeChildEntity.CREATOR.
 */
package com.quaravio.canhbaochitieu.datasource.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

@Table("target_in_tree")
public class TargetInTreeEntity implements Parcelable
{
	public final static String ID_FILED = "id";
	public final static String STYLE_ID_FILED = "styleId";
	public final static String TARGET_TYPE = "type";

	/**
	 * Auto-incremented row key; the long id field is an ordinary value, not the key.
	 */
	@PrimaryKey(AssignType.AUTO_INCREMENT)
	int _id;
	long id;
	@Column("type")
	int type;
	String name;
	String nameAcent;
	String kpiType;
	String styleId;
	/**
	 * Typed as ArrayList, which matches what createStringArrayList returns in the Parcel
	 * constructor and what the getter and setter expose.
	 */
	ArrayList<String> fullNameList;
	String aliasName;
	String groupId;

	public String getGroupId()
	{
		return groupId;
	}

	public TargetInTreeEntity setGroupId(String groupId)
	{
		this.groupId = groupId;
		return this;
	}

	public String getKpiType()
	{
		return kpiType;
	}

	public TargetInTreeEntity setKpiType(String kpiType)
	{
		this.kpiType = kpiType;
		return this;
	}

	/**
	 * Declared after the getters but still a field. The ORM saves these children linked to this
	 * row and rebuilds the list as an ArrayList.
	 */
	@Mapping(Relation.OneToMany)
	@MapCollection(ArrayList.class)
	List<TargetInTreeChildEntity> items;

	public TargetInTreeEntity()
	{
	}

	protected TargetInTreeEntity(Parcel in)
	{
		_id = in.readInt();
		id = in.readLong();
		name = in.readString();
		styleId = in.readString();
		fullNameList = in.createStringArrayList();
		aliasName = in.readString();
		// Children are rebuilt through their own CREATOR; a null list, written as -1, reads back
		// as null.
		items = in.createTypedArrayList(TargetInTreeChildEntity.CREATOR);
		// type, nameAcent, kpiType and groupId follow the child list in this order, and
		// writeToParcel must keep the same sequence.
		type = in.readInt();
		nameAcent = in.readString();
		kpiType = in.readString();
		groupId = in.readString();
	}

	public int get_id()
	{
		return _id;
	}

	public TargetInTreeEntity set_id(int _id)
	{
		this._id = _id;
		return this;
	}

	public long getId()
	{
		return id;
	}

	public TargetInTreeEntity setId(long id)
	{
		this.id = id;
		return this;
	}

	public String getName()
	{
		return name;
	}

	public TargetInTreeEntity setName(String name)
	{
		this.name = name;
		return this;
	}

	public String getStyleId()
	{
		return styleId;
	}

	public TargetInTreeEntity setStyleId(String styleId)
	{
		this.styleId = styleId;
		return this;
	}

	public ArrayList<String> getFullNameList()
	{
		return fullNameList;
	}

	public TargetInTreeEntity setFullNameList(ArrayList<String> fullNameList)
	{
		this.fullNameList = fullNameList;
		return this;
	}

	public String getAliasName()
	{
		return aliasName;
	}

	public TargetInTreeEntity setAliasName(String aliasName)
	{
		this.aliasName = aliasName;
		return this;
	}

	public List<TargetInTreeChildEntity> getItems()
	{
		return items;
	}

	public TargetInTreeEntity setItems(List<TargetInTreeChildEntity> items)
	{
		this.items = items;
		return this;
	}

	public int getType()
	{
		return type;
	}

	public TargetInTreeEntity setType(int type)
	{
		this.type = type;
		return this;
	}

	public String getNameAcent()
	{
		return nameAcent;
	}

	public TargetInTreeEntity setNameAcent(String nameAcent)
	{
		this.nameAcent = nameAcent;
		return this;
	}

	public static final Creator<TargetInTreeEntity> CREATOR = new Creator<TargetInTreeEntity>()
	{
		@Override
		public TargetInTreeEntity createFromParcel(Parcel in)
		{
			return new TargetInTreeEntity(in);
		}

		@Override
		public TargetInTreeEntity[] newArray(int size)
		{
			return new TargetInTreeEntity[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(_id);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(styleId);
		dest.writeStringList(fullNameList);
		dest.writeString(aliasName);
		// Writes the size and then each child; moving this call changes the position of every
		// field after it.
		dest.writeTypedList(items);
		dest.writeInt(type);
		dest.writeString(nameAcent);
		dest.writeString(kpiType);
		dest.writeString(groupId);
	}
}
