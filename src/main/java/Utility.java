/*
 * Helpers shared by the patch programs: reading a key from an ini-style file, splitting a version
 * string at a literal delimiter, and deciding whether a patch minor version is newer than the
 * installed one. verStringCheck walks both strings character by character and hands the first
 * differing pair to one of two character-class checks. When one string is a prefix of the other,
 * it falls back to a trailing-zero rule instead.
 */
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;
import java.util.Vector;

//各Javaプログラム共通の汎用モジュール

public final class Utility implements Serializable {

	//serialVerionUID 不整合対応
	private static final long serialVersionUID = 1;
	
	//指定された文字列を1Byte超の区切り文字で分割し、その値を返す
    public String[] splitString2ByteOver(String src, String regex)
    {
        if (src == null || regex == null)
            throw new NullPointerException();
        String indexStr = "";
        String rest = src;
        Vector<String> result = new Vector<String>();
        // The delimiter is matched literally with indexOf, not as a regular expression, and empty
        // pieces are kept, so "1..2" gives {"1","","2"} and "" gives {""}.
        for (int index; (index = rest.indexOf(regex)) > -1; )
        {
            indexStr = rest.substring(0, index);
            result.add(indexStr);
            rest = rest.substring(index+regex.length());
        }
        result.add(rest);
        String[] strArray = new String[result.size()];
        result.copyInto(strArray);
        return strArray;
    }
    
	//バージョン文字列の比較
	public boolean verStringCheck(String strNow, String strPatch)
	{
		boolean blRet = true;	//パッチの適用可能を示す true 適用可能 false 適用不可
		int compare_length, compare_target_length;
		boolean blSwap = true;	//true strPatchの方が長い
		String strLonger;
		//マッチ結果
		int strResult = 0;
		//文字列の長さの比較
		if (strNow.length() >= strPatch.length()){
			compare_length = strPatch.length();
			compare_target_length = strNow.length();
			strLonger = strNow;
			blSwap = false;
		}else{
			compare_length = strNow.length();
			compare_target_length = strPatch.length();
			strLonger = strPatch;
		}
		//文字の比較 文字が異なった段階で、比較を行わない
		for(int count = 0; count < compare_length; count++){
			//0 同一の値、正の値 strPatchの方が大きい、負の値 strNowの方が大きい
			strResult = strPatch.substring(count, count + 1).compareTo(strNow.substring(count, count + 1));
			if(strResult > 0){
				//Patchが大きい場合
				return chkNormalityCompare(strNow.substring(count, count + 1), strPatch.substring(count, count + 1), true);
			}else if(strResult < 0){
				//Nowが大きい場合
				return chkAbnormalityCompare(strNow.substring(count, count + 1), strPatch.substring(count, count + 1), false);
			}
		}
		//共通部分の文字列が一致し長さが異なる場合、長い方の残りの文字で判定
		if(compare_length != compare_target_length){
			for(int count = compare_length; count < compare_target_length; count++){
				if(strLonger.substring(count, count + 1).compareTo(NewModelConstant.strZero) != 0){
					blRet = false;
				}
			}
			// Example: now "001" and patch "0010" leave tail "0", giving false; patch "0012"
			// leaves nonzero tail "2" on the longer patch, giving true; now "0012" and patch "001"
			// give false.
			if(strResult == 0){
				if(blRet){
					//残りがすべて"0"の場合は同一バージョン
					blRet = false;
				}else if(!blSwap){	//baseVerOrg
					blRet = false;
				} else {	//patch Version
					blRet = true;
				}
			}
		}
		return blRet;
	}
    
    /**
     * 指定パスのプロパティファイルから指定キーの値を返す。
     * 						引数  ：パス Key
     * 						戻り値：プロパティ値
     */
	public String getIniProperties(String path, String target) throws IOException {
		Properties props = new Properties();
		FileInputStream fis = new FileInputStream(path);
		props.load(fis);
		fis.close();
		// Properties.load reads the stream as ISO 8859-1 and processes backslash escapes; a
		// missing key yields "", which callers treat as no value, and a missing file raises an
		// IOException.
		return props.getProperty(target, "");
		
	}
	
	//文字列の文字種別チェック、正常側の比較について
	private boolean chkNormalityCompare(String targetNow, String targetPatch, boolean kindStr)
	{
		boolean strCheck = kindStr;
		//正規表現のマッチ結果で判定を行う true;数字以外を含む
		if (targetNow.matches(NewModelConstant.P_DIGIT) && targetPatch.matches(NewModelConstant.P_DIGIT)){
			//英字の判定 true;半角小文字英字のみ
			if (!targetNow.matches(NewModelConstant.P_S_ALPHA_DIGIT) 
					&& !targetPatch.matches(NewModelConstant.P_S_ALPHA_DIGIT)){
					// Example: now "Z" and patch "a": "a" sorts after "Z", but the cases differ,
					// so the result is false.
					strCheck = true;
			//英字の判定 true;半角大文字英字のみ
			} else if (!targetNow.matches(NewModelConstant.P_B_ALPHA_DIGIT)
					&& !targetPatch.matches(NewModelConstant.P_B_ALPHA_DIGIT)){
					strCheck = true;
			}else{
				strCheck = false;
			}
		}else{}
		return strCheck;
	}
	
	//文字列の文字種別チェック、異常側の比較について
	private boolean chkAbnormalityCompare(String targetNow, String targetPatch, boolean kindStr)
	{
		boolean strCheck = kindStr;
		//正規表現のマッチ結果で判定を行う true;数字以外を含む
		if (targetNow.matches(NewModelConstant.P_DIGIT) && targetPatch.matches(NewModelConstant.P_DIGIT)){
			//英字の判定 true;半角小文字英字のみ
			if (!targetNow.matches(NewModelConstant.P_S_ALPHA_DIGIT) 
					&& !targetPatch.matches(NewModelConstant.P_S_ALPHA_DIGIT)){
					strCheck = false;
			//英字の判定 true;半角大文字英字のみ
			} else if (!targetNow.matches(NewModelConstant.P_B_ALPHA_DIGIT)
					&& !targetPatch.matches(NewModelConstant.P_B_ALPHA_DIGIT)){
					strCheck = false;
			}else{
				strCheck = true;
			}
		}else{}
		return strCheck;
	}
}
