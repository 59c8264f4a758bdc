/*
 * Static helpers for a CPU check and a vibration, plus one instance method that returns an empty
 * array. The CPU check trusts the platform's 64-bit ABI list first, and reads /proc/cpuinfo only
 * when that list is empty.
 */
package kernel.BusinessCard.android;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class Util
{

	/**
	 * 是否 64 位 CPU：先看系统支持的 64 位 ABI，再看 /proc/cpuinfo 里的 aarch64 / ARMv8
	 */
	public static boolean isCPUInfo64()
	{
		// Any entry in the list ends the check without reading the file.
		if (Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0)
		{
			return true;
		}
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			String line;
			while ((line = reader.readLine()) != null)
			{
				// The line is lowercased so that "AArch64" and "ARMv8" also match.
				String lower = line.toLowerCase();
				if (lower.contains("aarch64") || lower.contains("armv8"))
				{
					return true;
				}
			}
		} catch (IOException e)
		{
			// A read failure is printed, and the method goes on to return false.
			e.printStackTrace();
		} finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 震动 milliseconds 毫秒
	 */
	public static void Vibrate(Context context, long milliseconds)
	{
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// With no vibrator service there is nothing to do, and the call is silently skipped.
		if (vib != null)
		{
			vib.vibrate(milliseconds);
		}
	}

	/**
	 * 版本授权文件的信息（项目授权校验用）：引擎的版本授权文件不随本工程提供，没有可给的信息
	 */
	public String[] getVersionFileInfos()
	{
		return new String[0];
	}
}
