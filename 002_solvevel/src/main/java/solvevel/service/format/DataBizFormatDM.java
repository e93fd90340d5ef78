/*
 * One <biz> element of a bizrule file as Digester builds it for DataFormatManager: the business id
 * and name, and its <unit> field formats in file order.
 */
package solvevel.service.format;

import java.util.ArrayList;
import java.util.List;

public class DataBizFormatDM {

	private String id;
	private String name;
	private List<DataUnitFormatDM> dataUnitFormatDMs = new ArrayList<DataUnitFormatDM>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addDataUnitFormatDM(DataUnitFormatDM dataUnitFormatDM) {
		dataUnitFormatDMs.add(dataUnitFormatDM);
	}

	/**
	 * @return the field formats in file order
	 */
	public DataUnitFormatDM[] getDataUnitFormatDMs() {
		return dataUnitFormatDMs.toArray(new DataUnitFormatDM[dataUnitFormatDMs.size()]);
	}

	@Override
	public String toString() {
		return "DataBizFormatDM [id=" + id + ", name=" + name + ", units=" + dataUnitFormatDMs + "]";
	}
}
