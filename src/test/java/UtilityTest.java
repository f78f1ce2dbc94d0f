/*
 * Checks Utility.verStringCheck, which returns true when the second, patch version may be applied
 * over the first, installed one.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

//バージョン文字列の比較規則のテスト(true;パッチ適用可能)
public class UtilityTest {

	@Test
	public void verStringCheck() {
		// Each case is independent; one instance serves them all.
		Utility utility = new Utility();
		//数字同士
		assertEquals(true, utility.verStringCheck("1", "2"));
		assertEquals(false, utility.verStringCheck("2", "1"));
		//半角小文字英字同士
		assertEquals(true, utility.verStringCheck("a", "b"));
		assertEquals(false, utility.verStringCheck("b", "a"));
		//半角大文字英字同士
		assertEquals(true, utility.verStringCheck("A", "B"));
		assertEquals(false, utility.verStringCheck("B", "A"));
		//大文字と小文字の混在
		assertEquals(true, utility.verStringCheck("a", "B"));
		// The letter comparison ignores case: in plain character-code order, 'B' sorts before 'a'
		// and these results would flip.
		assertEquals(false, utility.verStringCheck("B", "a"));
		//数字と英字
		assertEquals(false, utility.verStringCheck("a", "1"));
		//同一の文字列
		assertEquals(true, utility.verStringCheck("100", "100"));
		//長い方の残りがすべて"0"(同一バージョン)
		assertEquals(false, utility.verStringCheck("1", "100"));
		//パッチの方が長い
		assertEquals(true, utility.verStringCheck("1", "12"));
		//インストール済みの方が長い
		assertEquals(false, utility.verStringCheck("12", "1"));
	}
}
