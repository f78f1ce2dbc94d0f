/*
 * Rewrites PrintDirector.ini so that its version line carries the Version from the patch's
 * NewModel.ini. The whole ini is read as UTF-8 into memory and matching lines are replaced. The
 * buffer is then written back over the same file. Exit code 0 means the file was written, and 1
 * means a missing version or an I/O failure.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

//パッチインストール時にPrintDirector.iniの値をNewModelのバージョン値で更新するロジック

public class WritePDIniVersion {
	
	private static String epnetPath;
	private static String pdiniPath;
	private static String newModelIniPath;
	private static String newModelIniVersion;
	private static String line;
	private static FileInputStream fis = null;
	private static InputStreamReader ir  = null;
	private static BufferedReader br = null;
	private static StringBuffer strBuf = null;
	
	
	public static void main(String[] args){
		try{
			Utility utility = new Utility();
			epnetPath = System.getenv(NewModelConstant.strEnvEPSON);
			// The environment root must end with a separator, because the ini path is concatenated
			// directly.
			pdiniPath = epnetPath + NewModelConstant.pdiniFile;
			newModelIniPath = args[0].replace('"', File.separatorChar) + NewModelConstant.newModelFileName;
			newModelIniVersion = utility.getIniProperties(newModelIniPath, NewModelConstant.verInfoini);
			if("".equals(newModelIniVersion)){
				throw new ItemException("バージョンが取得できません。");
			}else{}
			//ファイルを読み込み、NewModelのバージョンに差し替え
			fis = new FileInputStream(pdiniPath);
			ir = new InputStreamReader(fis, NewModelConstant.strEncoding);
			br = new BufferedReader(ir);
			strBuf = new StringBuffer();
			//1行ごと、"Version"を含む行かどうかを判定
			while( (line = br.readLine()) != null ){
				// Case-sensitive substring test, so any line containing "Version" anywhere, such
				// as a PermitVersion key, is replaced whole by "Version=" plus the new value.
				if(line.indexOf(NewModelConstant.verInfoini) != -1){
					line = NewModelConstant.verInfoini + "=" + newModelIniVersion;
				}else{}
				//ファイル内の行ごとに文字列を連結させる
				strBuf.append(line).append("\r\n");
			}
			br.close();
			ir.close();
			fis.close();
			//PrintDirector.iniの更新処理
			FileOutputStream fos = new FileOutputStream(pdiniPath);
			OutputStreamWriter osw = new OutputStreamWriter(fos, NewModelConstant.strEncoding);
			osw.write(strBuf.toString());
			osw.close();
			System.exit(0);
		} catch (IOException ioe){
			ioe.printStackTrace();
			System.exit(1);
		} catch (ItemException ie){
			System.out.println(ie.errMsg);
			System.exit(1);
		}
	}
}
