/*
 * Describes one folder of media: a display name, a path, a last path, a file count and a duration
 * string, all stored as given.
 */
package com.pelvavex.latestversionapp.Tik_Status.data;

public class MediaFolder {
    private String displayName;
    private String lastPath;
    private int numberOfMediaFiles;
    private String path;
    public String strDuration;

    public MediaFolder() {
        setDisplayName("");
        // Both constructors start the count at 1, not 0, so a new folder already counts one file;
        // setNumberOfMediaFiles replaces the value outright.
        setNumberOfMediaFiles(1);
        setPath("");
        setLastPath("");
        setStrDuration("");
    }

    /**
     * Unlike the no-argument constructor, this leaves lastPath and strDuration null rather than
     * empty, so their getters return null on a folder built this way.
     */
    public MediaFolder(String displayName, String path) {
        setDisplayName(displayName);
        setNumberOfMediaFiles(1);
        setPath(path);
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLastPath() {
        return this.lastPath;
    }

    public void setLastPath(String lastPath) {
        this.lastPath = lastPath;
    }

    public int getNumberOfMediaFiles() {
        return this.numberOfMediaFiles;
    }

    public void setNumberOfMediaFiles(int numberOfMediaFiles) {
        this.numberOfMediaFiles = numberOfMediaFiles;
    }

    public String getStrDuration() {
        return this.strDuration;
    }

    public void setStrDuration(String strDuration) {
        this.strDuration = strDuration;
    }
}
