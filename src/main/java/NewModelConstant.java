//共通XMLに対する定数

public class NewModelConstant {
	// 環境変数
	public static final String strEnvEPSON = "EPSONNET_ROOT";
	// パッチのバージョン
	public static final String patchVersion = "1.00100";

	// PrintDirector.iniファイル
	public static final String pdiniFile = "common\\PrintDirector.ini";
	// パス定数集
	public static final String spprtInfoXMLPath = "EpsonNet Application Server\\Tomcat\\webapps\\epsonnet\\data\\system\\";
	/**
	 * File names appended to the support XML directory and to the patch directory given as the
	 * first program argument.
	 */
	public static final String spprtInfoXML = "SupportInfo.xml";
	public static final String spprtInfoXML_ja = "SupportInfo_ja.xml";
	public static final String newModelFileName = "NewModel.ini";
	// バージョン ini情報
	public static final String verInfoini = "Version";			// Version定数
	public static final String editionInfoini = "Edition";		// NewModel.ini Edition定数
	/**
	 * Tried first by CheckPDIniVersion, which falls back to Version only when this key yields an
	 * empty value.
	 */
	public static final String permitInfoini = "PermitVersion";	// NewModel.ini PermitVersion定数
	// XML書き込み バージョン情報
	public static final String verInfoDisp = "Ver";
	public static final String verInfoElement_start = "<toolVersion>";
	public static final String verInfoElement_end = "</toolVersion>";
	public static final String verInfo_base = "EpsonNet PrintDirector Ver 1.0E";
	public static final String verInfo_patch = "Model patch Version 1.000d";
	//SupportInfo_ja用のバージョン情報定数
	public static final String verInfo_base_ja = "Offirio SynergyWare PrintDirector Ver 1.0";
	public static final String verInfo_patch_ja = "機種パッチ バージョン 1.000d";
	
	/**
	 * DOM node name of text nodes, used to skip the whitespace between support elements.
	 */
	public static final String strTrimVal = "#text";
	// SupportInfo.xmlエレメント構文
	public static final String eleRoot = "tns:Support";
	/**
	 * Compared case-sensitively with the node names of the support XML root's children.
	 */
	public static final String eleInstDate = "installaltionDate";
	public static final String eleToolVer = "toolVersion";
	public static final String eleEpNetLnkURL = "epsonNetLinkURL";
	public static final String eleCpyRgtInfo = "copyRightInfo";
	public static final String eleEpFaqURL = "epsonFaqURL";
	public static final String eleDrvDLPage = "driverDownloadPage";
	public static final String eleEpNetHP = "epsonNetHomePage";
	public static final String eleAdmName = "adminName";
	public static final String eleEmail = "email";
	public static final String eleUserId = "userId";
	//共通構文
	public static final String strResYES = "yes";
	public static final String strResNO = "no";
	public static final String strEncoding = "UTF-8";
	/**
	 * Padding digit: in verStringCheck, the extra tail of the longer string counts as no
	 * difference only when it consists of this character.
	 */
	public static final String strZero = "0";
	//文字列の文字種別の正規表現
	public static final String P_DIGIT = ".*[^0-9].*";
	public static final String P_S_ALPHA_DIGIT = ".*[^a-z].*";
	public static final String P_B_ALPHA_DIGIT = ".*[^A-Z].*";
}
