/*
 * Decides whether the model patch may be applied by comparing the installed PrintDirector.ini
 * version with the NewModel.ini version, and reports the result only through the process exit
 * code: 0 means applicable, 1 means the installed version wins the comparison, 2 means a version
 * is missing or malformed, and 3 means an I/O failure. Each version is split at "." into a major
 * number and a minor string. The majors are compared as integers, and Utility.verStringCheck
 * decides only when they are equal.
 */
import java.io.File;
import java.io.IOException;

//NewModel用、PrintDirector.iniから現在インストールされているPrintDirectorのバージョン情報を取得し、パッチのバージョンと比較するロジック
//戻り値 0;パッチ適用可能、1;インストール済みのPrintDirectorの方が新しい、2;バージョン情報の取得失敗・不正、3;入出力エラー

public class CheckPDIniVersion {
	
	private static String epnetPath;
	private static String pdiniPath;
	private static String nminiPath;
	private static String pdIniVersion;
	private static String NmIniVersion;
	
	public static void main(String[] args) throws ItemException{
		try{
			Utility utility = new Utility();
			epnetPath = System.getenv(NewModelConstant.strEnvEPSON);
			// The environment value is concatenated directly, so it must already end with a path
			// separator.
			pdiniPath = epnetPath + NewModelConstant.pdiniFile;
			// Each double quote in the argument becomes a separator, so a quoted directory
			// argument that ends in a quote still yields a separator before the file name.
			nminiPath = args[0].replace('"', File.separatorChar) + NewModelConstant.newModelFileName;
			pdIniVersion = utility.getIniProperties(pdiniPath, NewModelConstant.verInfoini);
			//NewModel.iniから"PermitVersion"でバージョンの取得を試みる
			NmIniVersion = utility.getIniProperties(nminiPath, NewModelConstant.permitInfoini);
			//"PermitVersion"で値が取得できなかった場合、"Version"で再度取得
			if("".equals(NmIniVersion)){
				NmIniVersion = utility.getIniProperties(nminiPath, NewModelConstant.verInfoini);
			}

			if("".equals(pdIniVersion) || "".equals(NmIniVersion)){
				throw new ItemException("バージョンが取得できません。");
			}else{
			}
			//バージョンからパッチの適用が可能かを判定させる
			String[] pdIniVerArray = utility.splitString2ByteOver(pdIniVersion, ".");
			String[] nmIniVerArray = utility.splitString2ByteOver(NmIniVersion, ".");
			// A version may contain at most one dot; for example "1.00100" splits to
			// {"1","00100"}.
			if(pdIniVerArray.length > 2 || nmIniVerArray.length > 2){
				throw new ItemException("バージョン情報が不正です。");
			}else{
				//パッチ適用可能、不可判定
				if(Integer.valueOf(pdIniVerArray[0]).intValue() == Integer.valueOf(nmIniVerArray[0]).intValue()){
					// verStringCheck returns false when the patch minor is not newer: installed
					// "00200" against patch "00100" differs at the third character, "2" beats "1",
					// so the program exits with 1.
					if(!utility.verStringCheck(pdIniVerArray[1], nmIniVerArray[1])){
						System.out.println("最新版のPrintDirectorがインストール済みです。");
						System.exit(1);
					}
				}else if( Integer.valueOf(pdIniVerArray[0]) > Integer.valueOf(nmIniVerArray[0])){
					System.out.println("最新版のPrintDirectorがインストール済みです。");
					System.exit(1);
				}else{
					System.exit(0);
				}
				System.exit(0);
			}
		} catch (IOException ioe){
			ioe.printStackTrace();
			System.exit(3);
		} catch (ItemException ie){
			System.out.println(ie.errMsg);
			System.exit(2);
		}
	}
}
