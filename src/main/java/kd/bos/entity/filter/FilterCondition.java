/*
 * Holds a list of filter rows, a free-text filter string and a list flag, as a bean whose getters
 * carry property attributes for metadata serialization. createMetaData turns the rows into plain
 * maps, one per row in list order, and reduces each row's FilterValue objects to their raw values.
 */
package kd.bos.entity.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.CollectionPropertyAttribute;
import kd.bos.dataentity.entity.SimplePropertyAttribute;
import kd.sdk.annotation.SdkPublic;

/**
 * 过滤条件
 *
 */
@SdkPublic
public class FilterCondition {
	/**
	 * Starts empty, but setFilterRow can replace it with null, after which addFilterRow and
	 * createMetaData throw NullPointerException.
	 */
	private List<SimpleFilterRow> filterRow = new ArrayList<SimpleFilterRow>();
	private String filter;
	private boolean forList;

	@SimplePropertyAttribute(name = "ForList")
	public boolean isForList() {
		return this.forList;
	}

	public void setForList(boolean forList) {
		this.forList = forList;
	}

	@CollectionPropertyAttribute(collectionItemPropertyType = SimpleFilterRow.class)
	public List<SimpleFilterRow> getFilterRow() {
		return filterRow;
	}

	/**
	 * Keeps the caller's list by reference, so later changes through either side are seen by both.
	 */
	public void setFilterRow(List<SimpleFilterRow> filterRow) {
		this.filterRow = filterRow;
	}

	@SimplePropertyAttribute
	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	/**
	 * Appends to whatever list is current, so after setFilterRow the caller's own list grows too.
	 */
	public void addFilterRow(SimpleFilterRow simpleFilterRow) {
		filterRow.add(simpleFilterRow);
	}

	/*
	 * 将 FilterRow 转换为 map rules
	 */
    public List<Map<String, Object>> createMetaData() {
		List<Map<String, Object>> listMap = new ArrayList<>(10);
		for (SimpleFilterRow fRow : filterRow) {
	        Map<String, Object> fMap = new HashMap<String, Object>();
	        // Goes through getId, so a row with a blank id gets one generated and stored here.
	        fMap.put("id", fRow.getId());
	        fMap.put("leftBracket", fRow.getLeftBracket());
	        fMap.put("fieldName", fRow.getFieldName());
	        fMap.put("compareType", fRow.getCompareType());
	        fMap.put("rightBracket", fRow.getRightBracket());
	        fMap.put("logic", fRow.getLogic());
	        
	        // Keeps only getValue of each FilterValue, e.g. a row with two values yields a
	        // two-element list.
	        List<Object> valueList = new ArrayList<>(10);
	        for(FilterValue filterValue : fRow.getValue()) {
	        	valueList.add(filterValue.getValue());
	        }
	        // Base data ids are reduced the same way; a row with none still gets an empty list
	        // under baseDataIds.
	        List<Object> idList = new ArrayList<>(10);
	        for(FilterValue filterValue : fRow.getBaseDataIds()) {
	        	idList.add(filterValue.getValue());
	        }
	        fMap.put("value", valueList);
	        fMap.put("baseDataIds", idList);
	        
	        // The lock key appears only for locked rows; unlocked rows omit it rather than storing
	        // false.
	        if(fRow.isLock()){
	            fMap.put("lock",fRow.isLock());
            }
	        listMap.add(fMap);
		}
		return listMap;
	}
	
	@Override
	public String toString() {
		return "FilterCondition{" +
				"filterRow=" + filterRow +
				", filter='" + filter + '\'' +
				", forList=" + forList +
				'}';
	}
}
