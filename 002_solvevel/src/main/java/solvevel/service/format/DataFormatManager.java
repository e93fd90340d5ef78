/*
 * Loads business record formats from an XML resource once, when the object is built, using
 * Digester to build a list of DataBizFormatDM objects that each hold their DataUnitFormatDM field
 * definitions. init then indexes that list by biz id into two maps, one to the whole format and
 * one to its unit array. getDataUnitFormats reads the unit array to split a record into fields. If
 * parsing fails, the error is only logged and the maps stay empty.
 */
package solvevel.service.format;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.digester.Digester;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;

public class DataFormatManager {
	
	private static Logger log = LoggerFactory.getLogger(DataFormatManager.class);
	
	private Map<String, DataBizFormatDM> dataBizFormatMap = null;
	private Map<String, DataUnitFormatDM[]> dataUnitFormatMap = null;
	private List<DataBizFormatDM> dataBizFormats = null;
	
	private Resource bizFormatFile;
	
	public DataFormatManager(Resource bizFormatFile)
	{
		this.bizFormatFile = bizFormatFile;
		init();
		
		log.debug("INIT DataFormatManager \n{}", dataBizFormats);
	}
	
	/**
	 * Calling time: startup
	 */
	public void init()
	{
		// New maps are made on every call, so running init again drops formats that are no longer
		// in the file.
		dataBizFormatMap = new HashMap<String, DataBizFormatDM>();
		dataUnitFormatMap = new HashMap<String, DataUnitFormatDM[]>();
		
		try
		{
			Digester digester = new Digester();
			digester.setValidating(false);
			
			// The root bizrule element becomes an ArrayList. Each biz gets its units through
			// addDataUnitFormatDM, and is added to the list through add when its end tag closes.
			digester.addObjectCreate("bizrule", ArrayList.class);
			digester.addObjectCreate("bizrule/biz", DataBizFormatDM.class);
			digester.addSetProperties("bizrule/biz", "id", "id");
			digester.addSetProperties("bizrule/biz", "name", "name");
			
			digester.addObjectCreate("bizrule/biz/unit", DataUnitFormatDM.class);
			digester.addSetProperties("bizrule/biz/unit", "name", "name");
			digester.addSetProperties("bizrule/biz/unit", "length", "length");
			digester.addSetProperties("bizrule/biz/unit", "type", "type");
			digester.addSetProperties("bizrule/biz/unit", "id", "id");
			digester.addSetProperties("bizrule/biz/unit", "id2", "id2");
			digester.addSetProperties("bizrule/biz/unit", "code", "code");
			digester.addSetProperties("bizrule/biz/unit", "data", "data");
			digester.addSetProperties("bizrule/biz/unit", "depth", "depth");
			digester.addSetProperties("bizrule/biz/unit", "value", "value");

			digester.addSetNext("bizrule/biz/unit", "addDataUnitFormatDM");
			digester.addSetNext("bizrule/biz", "add");
			
			// parse returns Object, hence the cast through List<?>; the stream is opened from the
			// Resource on every init.
			dataBizFormats = (List<DataBizFormatDM>) (List<?>) digester.parse(bizFormatFile.getInputStream());
			
			for(int i=0; i < dataBizFormats.size(); i++)
			{
				DataBizFormatDM bizRuleDM = dataBizFormats.get(i);
				
				// A duplicate biz id overwrites the earlier entry in both maps, while the list
				// keeps both.
				dataUnitFormatMap.put(bizRuleDM.getId(), bizRuleDM.getDataUnitFormatDMs());
				
				dataBizFormatMap.put(bizRuleDM.getId(), bizRuleDM);
			}
		}
		catch(Exception e)
		{
			log.error("Can't init Biz Rule",e);
		}
	}
	
	/**
	 * @param bizId 업무 종류 ID
	 * @return 업무별 데이터 포맷( 실제 문자열을 필드단위로 나누기 위한 설정 )
	 */
	public DataUnitFormatDM[] getDataUnitFormats(String bizId) {
		
		DataUnitFormatDM[] returnBizFormatDM = null;
		
		// Returns null for an unknown id or before the maps exist, so callers must check the
		// result.
		if(dataUnitFormatMap != null && dataUnitFormatMap.containsKey(bizId)) {
			returnBizFormatDM = dataUnitFormatMap.get(bizId);
		}
		
		return returnBizFormatDM;
	}
	
	public Map<String, DataBizFormatDM> getDataBizFormatMap() {
		return dataBizFormatMap;
	}
	
	public List<DataBizFormatDM> getDataBizFormats() {
		return dataBizFormats;
	}
}
