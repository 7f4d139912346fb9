/*
 * Writes one string to, or reads it back from, a single named file in the app's private internal
 * storage. The file name and context are fixed per instance.
 */
package de.solnerix.preise.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileIO {
	
	private String fileName;
	private Context context;
	
	public FileIO(Context context, String fileName)
	{
		this.context=context;
		this.fileName=fileName;
	}
	
	public void writeStringToInternalStorage(String s)
	{
		BufferedWriter writer = null;
		try
		{
			// MODE_PRIVATE replaces any earlier contents. Any failure here is printed and
			// swallowed, so the caller gets no signal that the write did not happen.
			writer = new BufferedWriter(new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE)));
			writer.write(s);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (writer != null)
			{
				try
				{
					writer.close();
				}
				catch (IOException ioe) {ioe.printStackTrace();}
			}
		}
	}
	
	public String readStringFromInternalStorage() throws Exception
	{
		BufferedReader reader = null;
		try {
			String line;
		    String lineSep = System.getProperty("line.separator");
		    StringBuffer content = new StringBuffer();
		    reader =
				new BufferedReader(new InputStreamReader(context.openFileInput(fileName)));
			while((line = reader.readLine()) != null){
		        // A separator is appended after every line, the last included, so the result
		        // always ends with one. A missing file fails in openFileInput and is rethrown.
		        content.append(line+lineSep);
		    }
		    return content.toString();
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException ioe) {ioe.printStackTrace();}
			}
		}
	}
}
