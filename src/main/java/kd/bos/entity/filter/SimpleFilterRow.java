/*
 * Represents one condition of a filter: bracket strings, a field name, a compare type and its
 * description, a logic connector, and FilterValue lists for values and base data ids, plus an
 * entity number, a lock flag and an ISV marker. Property attributes on the getters mark what is
 * serialized, with the id as primary key. The id is filled lazily with a new Uuid16 on first read
 * when blank. Equality and hashing use only compareType, fieldName, value and entityNumber, so
 * rows that differ in id, brackets or logic still compare equal.
 */
package kd.bos.entity.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kd.bos.dataentity.entity.CollectionPropertyAttribute;
import kd.bos.dataentity.entity.SimplePropertyAttribute;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.dataentity.utils.Uuid16;
import kd.bos.entity.IIsvFlag;
import kd.sdk.annotation.SdkPublic;

/**
 * 过滤器行类
 */
@SdkPublic
public class SimpleFilterRow implements Cloneable,IIsvFlag{
    private String id;
    private String leftBracket;
    private String compareType;
	private String compareTypeDesc;
    private String fieldName;
    private String rightBracket;
    private String logic;
    private List<FilterValue> value = new ArrayList<FilterValue>();
    private String entityNumber;
    private List<FilterValue> baseDataIds = new ArrayList<FilterValue>();
    private boolean lock = false;
    
    /** 
     * 给实体打的ISV标记
     */
    private String isvStr = "";

	@Override
	public void setIsv(String stdId) {
		isvStr = stdId;
	}

	@Override
	public String getIsv() {
		return isvStr;
	}
	
    public SimpleFilterRow(){}

    /**
     * Leaves id null so getId generates one on first call; the value list is kept by reference,
     * not copied.
     */
    public SimpleFilterRow(String leftBracket, String compareType, String fieldName, String rightBracket, String logic,
                           List<FilterValue> value){
        this.leftBracket = leftBracket;
        this.compareType = compareType;
        this.fieldName = fieldName;
        this.rightBracket = rightBracket;
        this.logic = logic;
        this.value = value;
    }

    public SimpleFilterRow(String id, String leftBracket, String compareType, String fieldName, String rightBracket, String logic,
                           List<FilterValue> value){
        this.id = id;
        this.leftBracket = leftBracket;
        this.compareType = compareType;
        this.fieldName = fieldName;
        this.rightBracket = rightBracket;
        this.logic = logic;
        this.value = value;
    }
    
    @SimplePropertyAttribute(isPrimaryKey = true)
    public String getId() {
		// The generated id is stored in the field, so repeated calls return the same value.
		if (StringUtils.isBlank(id)) {
			id = Uuid16.create().toString();
		}
		return id;
	}
	
    public void setId(String value) {
		this.id = value;
	}
	
    @CollectionPropertyAttribute(collectionItemPropertyType = FilterValue.class)
    public List<FilterValue> getValue() {
        return value;
    }

    public void setValue(List<FilterValue> value) {
        this.value = value;
    }

    @SimplePropertyAttribute
    public String getLeftBracket() {
        return leftBracket;
    }

    public void setLeftBracket(String leftBracket) {
        this.leftBracket = leftBracket;
    }

    @SimplePropertyAttribute
    public String getCompareType() {
        return compareType;
    }

    public void setCompareType(String compareType) {
        this.compareType = compareType;
    }

	@SimplePropertyAttribute
	public String getCompareTypeDesc() {
		return compareTypeDesc;
	}

	public void setCompareTypeDesc(String compareTypeDesc) {
		this.compareTypeDesc = compareTypeDesc;
	}

	@SimplePropertyAttribute
    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @SimplePropertyAttribute
    public String getRightBracket() {
        return rightBracket;
    }

    public void setRightBracket(String rightBracket) {
        this.rightBracket = rightBracket;
    }

    @SimplePropertyAttribute
    public String getLogic() {
        return logic;
    }

    public void setLogic(String logic) {
        this.logic = logic;
    }
    
	/**
	 * Has no property attribute, unlike the other getters, yet it takes part in equals and
	 * hashCode.
	 */
	public String getEntityNumber() {
		return entityNumber;
	}

	public void setEntityNumber(String entityNumber) {
		this.entityNumber = entityNumber;
	}

	@CollectionPropertyAttribute(collectionItemPropertyType = FilterValue.class)
	public List<FilterValue> getBaseDataIds() {
		return baseDataIds;
	}

	public void setBaseDataIds(List<FilterValue> baseDataIds) {
		this.baseDataIds = baseDataIds;
	}


    @SimplePropertyAttribute(name = "Lock")
    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }



	@Override
	public String toString() {
		// Reads the id field directly rather than calling getId, so it prints null until an id is
		// set or generated; lock and the ISV marker are not printed.
		return "SimpleFilterRow [id=" + id + ", leftBracket=" + leftBracket + ", compareType=" + compareType
				+ ", compareTypeDesc=" + compareTypeDesc + ", fieldName=" + fieldName + ", rightBracket=" + rightBracket
				+ ", logic=" + logic + ", value=" + value + ", entityNumber=" + entityNumber + ", baseDataIds="
				+ baseDataIds + "]";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		SimpleFilterRow that = (SimpleFilterRow) o;
		// The value lists compare through List.equals, element by element, so two rows holding the
		// same values in a different order are not equal.
		return Objects.equals(compareType, that.compareType) && Objects.equals(fieldName, that.fieldName)
				&& Objects.equals(value, that.value) && Objects.equals(entityNumber, that.entityNumber);
	}

	@Override
	public int hashCode() {
		// Uses the same four fields as equals, so equal rows hash alike; changing them while the
		// row is a key in a hash-based collection makes it unreachable there.
		return Objects.hash(compareType, fieldName, value, entityNumber);
	}

	@Override
	public SimpleFilterRow clone() {
		SimpleFilterRow row = new SimpleFilterRow();
		// Calls getId, so cloning a row whose id is blank first assigns one to the source, and
		// both rows then share it.
		row.setId(this.getId());
		row.setLeftBracket(this.getLeftBracket());
		row.setCompareType(this.getCompareType());
		row.setCompareTypeDesc(this.getCompareTypeDesc());
		row.setFieldName(this.getFieldName());
		row.setRightBracket(this.getRightBracket());
		row.setLogic(this.getLogic());
		// List references are shared, not copied: adding a FilterValue to the clone's list changes
		// the source too.
		row.setValue(this.getValue());
		row.setEntityNumber(this.getEntityNumber());
		// Lock and the ISV marker are not copied, so the clone starts unlocked with an empty
		// marker.
		row.setBaseDataIds(this.getBaseDataIds());
		return row;
	}
}
