/*
 * Checks XMLHelper's conversions under the rules in bizrule.xml. Fixed-width lines become XML
 * elements and are turned back into lines. Maps become XML rows and are parsed back into maps.
 * Maps also become REPORT blocks for "GOV". The rules are loaded once, before any test, through
 * setDataFormatManager on one instance, and the static calls below rely on them.
 */
package solvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ClassPathResource;

import solvevel.service.converters.XMLHelper;
import solvevel.service.format.DataFormatManager;

class XMLHelperTest {

	@BeforeAll
	static void loadRules() {
		new XMLHelper().setDataFormatManager(new DataFormatManager(new ClassPathResource("bizrule.xml")));
	}

	@Test
	void fixedWidthLinesToXmlAndBack() {
		// The BIZ rule gives widths CODE 3, NAME 5 and AMOUNT 4, so "ABCHello0012" splits into
		// ABC/Hello/0012. The empty line between rows is skipped, and makePlain joins rows with
		// "\n" and adds no trailing newline.
		String xml = XMLHelper.makeXML("BIZ", "ABCHello0012\n\nXYZWorld0345\n");
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<biz id=\"BIZ\">\n\t<data>\n"
				+ "\t\t<CODE><![CDATA[ABC]]></CODE>\n\t\t<NAME><![CDATA[Hello]]></NAME>\n\t\t<AMOUNT><![CDATA[0012]]></AMOUNT>\n"), xml);
		assertEquals("ABCHello0012\nXYZWorld0345", new XMLHelper().makePlain("BIZ", xml));
		// makePlain pads short fields back to their width
		assertEquals("A  Hi   7   ", new XMLHelper().makePlain("BIZ", XMLHelper.makeXML("BIZ", "A  Hi   7")));
		// an empty field element gives blanks
		assertEquals("   Hi   7   ", new XMLHelper().makePlain("BIZ",
				"<biz id=\"BIZ\"><data><CODE></CODE><NAME><![CDATA[Hi]]></NAME><AMOUNT><![CDATA[7]]></AMOUNT></data></biz>"));
	}

	@Test
	void mapsToXmlAndParsedBack() {
		Map<String, String> row = new HashMap<String, String>();
		row.put("code", "ABC");
		// "<" and "&" must survive escaping and parsing unchanged. Two identical rows come back as
		// two maps, and an empty list gives "" rather than an empty document.
		row.put("name", "a<b&");
		row.put("amount", "12");
		List<Map<String, String>> rows = XMLHelper.parseXML(XMLHelper.makeXML("BIZ", List.of(row, row)));
		assertEquals(List.of(row, row), rows);
		assertEquals(List.of(row), XMLHelper.parseXML(XMLHelper.makeXML("BIZ", row)));
		assertEquals("", XMLHelper.makeXML("BIZ", Collections.<Map<String, String>>emptyList()));
	}

	@Test
	void govContentsWithAndWithoutMap() {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("kind", "A&B");
		row.put("name", "x<y");
		// Each row becomes one REPORT block, with kind as the escaped CODE attribute and name as
		// the escaped text followed by "!". A list concatenates the blocks, and an empty list
		// still yields one block with empty values.
		String one = "<REPORT>\n\t<ITEM CODE='A&amp;B'>x&lt;y!</ITEM>\n</REPORT>";
		assertEquals(one, XMLHelper.makeGovContents("GOV", row));
		assertEquals(one + one, XMLHelper.makeGovContents("GOV", List.of(row, row)));
		assertEquals("<REPORT>\n\t<ITEM CODE=''></ITEM>\n</REPORT>",
				XMLHelper.makeGovContents("GOV", Collections.<Map<String, Object>>emptyList()));
	}
}
