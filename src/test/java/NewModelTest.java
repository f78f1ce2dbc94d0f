/*
 * Runs three command-line programs as separate JVMs against ini and XML files in temporary
 * folders, then checks their exit codes, console text and rewritten files. setUp builds a root
 * folder, passed to the child through an environment variable, and a patch folder, passed as the
 * only argument. check writes the installed and patch ini files before running. Each run
 * overwrites the shared out field, so assertions on out must come right after the run they
 * inspect.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

//3つのプログラムのmainを子プロセスで実行するテスト
public class NewModelTest {

	/**
	 * Gives each test fresh folders and removes them afterwards, so no test sees files left by
	 * another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String root;
	private String patch;
	private String pdini;
	private String nmini;
	private String out;

	@Before
	public void setUp() throws IOException {
		// The trailing separator lets file names be joined by plain string concatenation below.
		root = tmp.newFolder("epsonnet").getPath() + File.separator;
		patch = tmp.newFolder("patch").getPath() + File.separator;
		pdini = root + NewModelConstant.pdiniFile;
		nmini = patch + NewModelConstant.newModelFileName;
	}

	//ファイルの書き込み(フォルダも作成)
	private void write(String path, String text) throws IOException {
		File file = new File(path);
		// Creates missing parent folders, since the constant file names may include subfolders.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	private String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}

	//mainを子プロセスで実行し、終了コードを返す
	private int run(String className) throws Exception {
		File outFile = tmp.newFile();
		// The classpath is relative, so tests must run from the project root after the main
		// classes are compiled.
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Dfile.encoding=UTF-8", "-Dstdout.encoding=UTF-8", "-cp", "target/classes", className, patch);
		pb.environment().put(NewModelConstant.strEnvEPSON, root);
		// Standard error is merged into the captured file so error messages also appear in out.
		pb.redirectErrorStream(true).redirectOutput(outFile);
		// Output goes to a file, not a pipe, so waiting for the child cannot stall on a full pipe
		// buffer.
		int exitCode = pb.start().waitFor();
		out = read(outFile.getPath());
		return exitCode;
	}

	private int check(String pdVersion, String newModelIni) throws Exception {
		write(pdini, pdVersion);
		write(nmini, newModelIni);
		return run("CheckPDIniVersion");
	}

	@Test
	public void checkPDIniVersion() throws Exception {
		//PermitVersionがない場合はVersionで比較
		assertEquals(0, check("Version=1.00000", "Version=1.00100"));
		//PermitVersionを優先
		assertEquals(1, check("Version=1.00050", "Version=1.00100\nPermitVersion=1.00000"));
		assertTrue(out.contains("最新版のPrintDirectorがインストール済みです。"));
		// Exit codes traced here are 0 when the patch may be applied, 1 when the installed version
		// is already current, 2 when a version is missing or malformed, and 3 when the patch ini
		// is absent.
		assertEquals(1, check("Version=2.00000", "Version=1.00100"));
		assertEquals(2, check("Edition=E", "Version=1.00100"));
		assertTrue(out.contains("バージョンが取得できません。"));
		assertEquals(2, check("Version=1.000.00", "Version=1.00100"));
		assertTrue(out.contains("バージョン情報が不正です。"));
		// Only the patch ini is removed; the installed ini from the previous check stays in place.
		new File(nmini).delete();
		assertEquals(3, run("CheckPDIniVersion"));
	}

	@Test
	public void writePDIniVersion() throws Exception {
		String before = "[PrintDirector]\r\nVersion=1.00000\r\nEdition=E\r\n";
		write(pdini, before);
		write(nmini, "Edition=E");
		assertEquals(1, run("WritePDIniVersion"));
		assertTrue(out.contains("バージョンが取得できません。"));
		// A failed run must leave the installed ini byte-for-byte unchanged.
		assertEquals(before, read(pdini));
		write(nmini, "Version=1.00100");
		assertEquals(0, run("WritePDIniVersion"));
		// Only the Version value changes; the CRLF endings and other keys survive.
		assertEquals("[PrintDirector]\r\nVersion=1.00100\r\nEdition=E\r\n", read(pdini));
	}

	@Test
	public void editSupportInfoXML() throws Exception {
		String dir = root + NewModelConstant.spprtInfoXMLPath;
		String xml = "<tns:Support xmlns:tns=\"urn:t\"><installaltionDate>1.00000 :2026/08/01</installaltionDate>"
				+ "<toolVersion>PrintDirector Ver 1.0E</toolVersion><email>a@b</email></tns:Support>";
		write(dir + NewModelConstant.spprtInfoXML, xml);
		write(dir + NewModelConstant.spprtInfoXML_ja, xml);
		write(nmini, "Version=1.00100\nEdition=E");
		assertEquals(0, run("EditSupportInfoXML"));
		String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
		for (String name : new String[]{NewModelConstant.spprtInfoXML, NewModelConstant.spprtInfoXML_ja}) {
			// Line endings are normalised so the checks do not depend on how the program writes
			// newlines.
			String result = read(dir + name).replace("\r\n", "\n");
			assertTrue(result, result.contains("<tns:Support xmlns:tns=\"urn:t\">"));
			// The new version and today's date are appended as a new line after the existing
			// history.
			assertTrue(result, result.contains("<installaltionDate>1.00000 :2026/08/01\n1.00100 :" + today + "</installaltionDate>"));
			assertTrue(result, result.contains("<toolVersion>PrintDirector Ver 1.00100 E</toolVersion>"));
			assertTrue(result, result.contains("<email>a@b</email>"));
		}
	}
}
