/*
 * Rebuilds the English and Japanese support-information XML files so that they record the newly
 * applied model patch. For each file, EditXML reads Version and Edition from NewModel.ini and
 * parses the existing XML. It then builds a fresh document that copies the root attributes and the
 * known child elements in their original order. Along the way it appends a dated history line to
 * the installation date and rewrites the tool version text, and the result overwrites the source
 * file. main handles the English file before the Japanese one and exits with 0 on success or 1 on
 * any parse, I/O or transform failure.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

//「サポート情報」 の 機種情報の独自用バージョン記載部分をNewModel.iniの値と置換するロジック

public class EditSupportInfoXML {

	/**
	 * Position of the first "Ver" in the current toolVersion text; it is reset before each use.
	 */
	private static int verLen;
	/**
	 * Rebuilt for every installation-date element, so nothing carries over between the two files.
	 */
	private static StringBuffer strEleInstDate = null;
	private static String strEleToolVer = "";
	/**
	 * Both ini values are reloaded on every EditXML call, so each output file uses the ini as it
	 * stands at that moment.
	 */
	private static String strIniVersion = "";
	private static String strIniEdition = "";
	
	public static void main(String[] args){
		// The environment root is prefixed without an added separator, so it must end with one.
		String spprtInfoPath = System.getenv(NewModelConstant.strEnvEPSON) + NewModelConstant.spprtInfoXMLPath
		+ NewModelConstant.spprtInfoXML;
		String spprtInfoPath_ja = System.getenv(NewModelConstant.strEnvEPSON) + NewModelConstant.spprtInfoXMLPath
		+ NewModelConstant.spprtInfoXML_ja;
		// Quotes in the argument turn into separators, giving the directory that holds
		// NewModel.ini.
		String newModelPath = args[0].replace('"', File.separatorChar) + NewModelConstant.newModelFileName;
		try{
			EditSupportInfoXML editSpprtInfoXML = new EditSupportInfoXML();
			editSpprtInfoXML.EditXML(spprtInfoPath, newModelPath);
			// Runs only after the English file has been written, so a failure here leaves the
			// English file already updated.
			editSpprtInfoXML.EditXML(spprtInfoPath_ja, newModelPath);
			System.exit(0);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (SAXException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (TransformerException e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	private void EditXML(String spprtInfoPath, String newModelPath)throws IOException, ParserConfigurationException, SAXException, TransformerException{
		Utility utility = new Utility();
		strIniVersion = utility.getIniProperties(newModelPath, NewModelConstant.verInfoini);
		strIniEdition  = utility.getIniProperties(newModelPath, NewModelConstant.editionInfoini);
		if("".equals(strIniVersion)){
			// Both calls read the same ini, so an empty Version ends the program before the first
			// file is rewritten; an empty Edition is allowed.
			System.out.println("バージョンが取得できません。");
			//strIniEditionは空の場合もあるため、戻り値チェックは行わない
			System.exit(1);
		}else{}
		//XMLドキュメントの生成
		DocumentBuilderFactory factorySpprtOLD = DocumentBuilderFactory.newInstance();
		//外部エンティティは読み込まない
		factorySpprtOLD.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// Disabling both general and parameter external entities keeps the parser from pulling
		// outside content into the document while reading it.
		factorySpprtOLD.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builderSpprtOLD = factorySpprtOLD.newDocumentBuilder();
		Document docSpprtOLD = builderSpprtOLD.parse("file:///" + spprtInfoPath);
		//新しいXML 機種情報ドキュメントの生成
		Document docSpprtNew = builderSpprtOLD.getDOMImplementation().createDocument("", NewModelConstant.eleRoot, null);
		//各XMLのエレメント情報の取得
		Element eleOLDRoot = docSpprtOLD.getDocumentElement();
		// The new root is named tns:Support with an empty namespace URI; namespace declarations
		// reach it only as the plain attributes copied in the loop below.
		Element eleNEWRoot = docSpprtNew.getDocumentElement();
		//ROOTエレメント内　属性取得 タグ<tns:Support>
		NamedNodeMap attributeMap = eleOLDRoot.getAttributes();
		//属性数 ROOT要素分だけ取得
		for(int listAttr = 0; listAttr < attributeMap.getLength(); listAttr++ ){
			Node node = attributeMap.item(listAttr);
			//各要素ごとに属性値の取得
			if(node.getNodeType() == Node.ATTRIBUTE_NODE){
				Attr attr = (Attr)node;
				//属性名、属性値の取得
				String name = attr.getName();
				String value = attr.getValue();
				eleNEWRoot.setAttribute(name, value);
			}
		}
		//新しいXMLドキュメントに値のコピー、更新
		//個々の機種情報のエレメントリストの取得
		NodeList nodeListInfo = eleOLDRoot.getChildNodes();
		// One timestamp is taken per file, so every history line written in one pass carries the
		// same date.
		Date nowDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		//各エレメントごとに値の取得
		for (int count = 0; ; count++){
			// NodeList.item returns null past the last child, and that null is the only exit from
			// this unbounded loop.
			Node node = nodeListInfo.item(count);
			if(node == null){
				break;
			}else{
				Element element = null;
				//テキストノードは対象外
				if(node.getNodeName().equals(NewModelConstant.strTrimVal)){
					continue;
				}
				//各エレメント分だけ処理を行う
				if (node.getNodeName().equals(NewModelConstant.eleInstDate)){
					strEleInstDate = new StringBuffer();
					element = docSpprtNew.createElement(NewModelConstant.eleInstDate);
					// Example: old text "A" with version "1.00200" becomes "A", a line break, then
					// "1.00200 :" and today's date as yyyy/MM/dd, so each install adds one history
					// line.
					strEleInstDate.append(node.getTextContent()).append("\n").append(strIniVersion)
					.append(" :").append(sdf.format(nowDate));
					element.appendChild(docSpprtNew.createTextNode(strEleInstDate.toString()));
				} else if (node.getNodeName().equals(NewModelConstant.eleToolVer)){
					element = docSpprtNew.createElement(NewModelConstant.eleToolVer);
					//既存の表記から"Ver"までを取得
					strEleToolVer = "";
					verLen = 0;
					verLen = node.getTextContent().indexOf(NewModelConstant.verInfoDisp);
					// Keeps the text up to and including the first "Ver": "EpsonNet PrintDirector
					// Ver 1.0E" with version 1.00200 and edition E becomes "EpsonNet PrintDirector
					// Ver 1.00200 E", and an empty edition leaves a trailing space.
					strEleToolVer = node.getTextContent().substring(0, verLen + NewModelConstant.verInfoDisp.length());
					element.appendChild(docSpprtNew.createTextNode(strEleToolVer + " " + strIniVersion + " " + strIniEdition));
				} else if (node.getNodeName().equals(NewModelConstant.eleEpNetLnkURL)){
					// This and the following elements are copied as plain text through
					// getTextContent, so attributes or nested markup inside them are not carried
					// over.
					element = docSpprtNew.createElement(NewModelConstant.eleEpNetLnkURL);
					element.appendChild(docSpprtNew.createTextNode(node.getTextContent()));
				} else if (node.getNodeName().equals(NewModelConstant.eleCpyRgtInfo)){
					element = docSpprtNew.createElement(NewModelConstant.eleCpyRgtInfo);
					element.appendChild(docSpprtNew.createTextNode(node.getTextContent()));
				} else if (node.getNodeName().equals(NewModelConstant.eleEpFaqURL)){
					element = docSpprtNew.createElement(NewModelConstant.eleEpFaqURL);
					element.appendChild(docSpprtNew.createTextNode(node.getTextContent()));
				} else if (node.getNodeName().equals(NewModelConstant.eleDrvDLPage)){
					element = docSpprtNew.createElement(NewModelConstant.eleDrvDLPage);
					element.appendChild(docSpprtNew.createTextNode(node.getTextContent()));
				} else if (node.getNodeName().equals(NewModelConstant.eleEpNetHP)){
					element = docSpprtNew.createElement(NewModelConstant.eleEpNetHP);
					element.appendChild(docSpprtNew.createTextNode(node.getTextContent()));
				} else if (node.getNodeName().equals(NewModelConstant.eleAdmName)){
					element = docSpprtNew.createElement(NewModelConstant.eleAdmName);
					element.appendChild(docSpprtNew.createTextNode(node.getTextContent()));
				} else if (node.getNodeName().equals(NewModelConstant.eleEmail)){
					element = docSpprtNew.createElement(NewModelConstant.eleEmail);
					element.appendChild(docSpprtNew.createTextNode(node.getTextContent()));
				} else if (node.getNodeName().equals(NewModelConstant.eleUserId)){
					element = docSpprtNew.createElement(NewModelConstant.eleUserId);
					element.appendChild(docSpprtNew.createTextNode(node.getTextContent()));
				}
				// Elements are appended in source order, so the output keeps the element order of
				// the input.
				eleNEWRoot.appendChild(element);
			}
		}
		//ファイルの出力
		Transformer  trans = TransformerFactory.newInstance().newTransformer();
		//改行を自動で挿入
		trans.setOutputProperty(OutputKeys.INDENT, NewModelConstant.strResYES);
		//指定した文字コード(UTF-8)で出力
		trans.setOutputProperty(OutputKeys.ENCODING, NewModelConstant.strEncoding);
		//新しいXMLドキュメントの出力
		DOMSource domSrc = new DOMSource(docSpprtNew);
		//指定されたPathからXML出力
		File outputFile = new File(spprtInfoPath);
		// The same path that was parsed is now truncated and overwritten; this is possible because
		// the whole new document is already held in memory.
		FileOutputStream fos = new FileOutputStream(outputFile);
		trans.transform(domSrc, new StreamResult(fos));	
		fos.flush();
		fos.close();
	}
}
