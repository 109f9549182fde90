/*
 * Computes MD5 digests as lowercase hex strings, either over a whole stream or file or over only
 * the head and tail of a file. Each digest path ends in toHexString. Failures are printed and
 * returned as null rather than thrown.
 */
package com.meizu.update.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Helper {
    public static final char[] HEX_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
	
	
    public static String toHexString(byte[] bytes) {
        char[] buf = new char[bytes.length * 2];

        int c = 0;
        for (byte b : bytes) {
            // The unsigned shift and the mask pick the high nibble, then the low one. For example,
            // byte 0xAB (-85) gives 'a' and then 'b'.
            buf[c++] = HEX_DIGITS[(b >>> 4) & 0x0F];
            buf[c++] = HEX_DIGITS[b & 0x0F];
        }

        return new String(buf);
    }
	
	public static String computeMd5(InputStream is)
	{
		try {			
		    MessageDigest digest = MessageDigest.getInstance("MD5"); 
		    byte[] buffer = new byte[1024]; 	    
		    int read = 0; 
		    // Reads until read returns 0 or -1. The stream is not closed here, so the caller keeps
		    // ownership of it.
		    while( (read=is.read(buffer)) > 0){
		    	digest.update(buffer,0,read); 
		    }	
		    byte[] md5sum = digest.digest();    
		    return toHexString(md5sum);
		    
		} catch (Exception e) {
			e.printStackTrace();
			return null;
			
		} 
	}
	
	public static String computeFileMd5(String filePath)
	{
	    InputStream    is = null; 

	    try {
	    	is = new FileInputStream(filePath);

			return computeMd5(is);
		    
		} catch (IOException e) {
			e.printStackTrace();
			return null;
			
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}	  	
	}
	
	// MD5 over the first and the last `length` bytes of the file
	public static String computeHeadTailMd5(String file, int length)
	{
	    InputStream    is = null; 
	    
	    try {
		    long flen = (new File(file)).length();
		    // Files shorter than twice length are rejected, so the head and tail never overlap.
		    // For example, length 4096 needs at least 8192 bytes.
		    if(flen < length * 2) {
		    	Loger.log("md5sumHeadTail file length is: " + flen);
		    	return null;
		    }
		    
		    is = new FileInputStream(file);	
		    MessageDigest digest = MessageDigest.getInstance("MD5"); 
		    byte[] buffer = new byte[1024]; 	 
		    int read = 0;
		    int offset = 0;
		    int maxread = 1024;
		    // Reads at most 1024 bytes per pass and shrinks the last request so that no more than
		    // length head bytes are digested.
		    while(offset < length) {
		    	if(length - offset > maxread)
		    		read = is.read(buffer, 0, maxread);
		    	else
		    		read = is.read(buffer, 0, length - offset);
		    	offset += read;
		    	if(read <= 0)
		    		break;
		    	digest.update(buffer,0,read); 
		    }
		    is.close();
		    is = null;
		    
		    is = new FileInputStream(file);	
		    // A fresh stream skips flen - length bytes to reach the tail. For example, a
		    // 10000-byte file with length 4096 skips 5904 bytes and digests the last 4096.
		    long flen2 = flen - length;
		    long skipLen = 0;
		    while (flen2 > 0) {
		    	skipLen = is.skip(flen2);	
		    	if (skipLen > 0) {
		    		flen2 = flen2 - skipLen; 
		    	} else {
		    		Loger.log("skip file return: " + skipLen); 
		    	}
		    }
		    // The tail bytes update the same digest, so the hash covers the head followed by the
		    // tail.
		    while( (read=is.read(buffer)) > 0){
		    	digest.update(buffer,0,read); 
		    }
		    byte[] md5sum = digest.digest();    
		    return toHexString(md5sum);
		    
		} catch (Exception e) {
			e.printStackTrace();
			return null;
			
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}	  	
	}	
	
	
}
