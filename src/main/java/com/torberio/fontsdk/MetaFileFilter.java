/*
 * Accepts names that end in ".meta" (case-sensitive), ignoring the directory argument.
 */
package com.torberio.fontsdk;

import java.io.File;
import java.io.FilenameFilter;

final class MetaFileFilter implements FilenameFilter 
{	
    
    MetaFileFilter()
    {
       
    }

    public final boolean accept(File file, String s)
    {
        return s.endsWith(".meta");    
    }

}
