package co.uk.norrato.marinaguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;

/**
 * Runs the content server stand-in (stubs/content_server.py) on this machine over a copy of its
 * data file, which a test may change, and points the app at it.
 */
final class ContentServer implements AutoCloseable
{
	final File m_DataFile;
	final String m_Url;
	private final Process m_Process;

	ContentServer() throws Exception
	{
		m_DataFile = File.createTempFile("marinas", ".json");
		m_DataFile.deleteOnExit();
		Files.copy(new File("stubs/marinas.json").toPath(), m_DataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		m_Process = new ProcessBuilder("python3", "stubs/content_server.py", "0", m_DataFile.getPath()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		String port = new BufferedReader(new InputStreamReader(m_Process.getInputStream())).readLine();
		m_Url = "http://127.0.0.1:" + port + "/";
		ApplicationState.m_MarinaGuideContentServerUrl = m_Url;
	}

	JSONArray readData() throws Exception
	{
		return new JSONArray(new String(Files.readAllBytes(m_DataFile.toPath()), "UTF-8"));
	}

	void writeData(JSONArray i_Data) throws Exception
	{
		Files.write(m_DataFile.toPath(), i_Data.toString().getBytes("UTF-8"));
	}

	@Override
	public void close()
	{
		m_Process.destroy();
	}

	/**
	 * Runs the main looper until the condition holds, as background work ends.
	 */
	static void waitFor(BooleanSupplier i_Condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 20000;
		while (!i_Condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
			{
				fail("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
