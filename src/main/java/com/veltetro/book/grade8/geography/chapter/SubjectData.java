package com.veltetro.book.grade8.geography.chapter;

/**
 * Image is the download source; SubjectName also names the cache file.
 */
public class SubjectData {
    public SubjectData(String imageIV, String SubjectName)
    {
        Image=imageIV;
        this.SubjectName=SubjectName;
    }

    String Image;
    String SubjectName;
}
