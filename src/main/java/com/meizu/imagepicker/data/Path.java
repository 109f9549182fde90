package com.meizu.imagepicker.data;

/**
 * The address of a media object in the picker: "/live/all" for the album, "/live/all/ID" for an
 * image in it.
 */
public final class Path {
    private final String value;

    private Path(String value) {
        this.value = value;
    }

    public static Path fromString(String value) {
        return new Path(value);
    }

    public Path getChild(long id) {
        return new Path(value + "/" + id);
    }

    public Path getParent() {
        int slash = value.lastIndexOf('/');
        return slash <= 0 ? null : new Path(value.substring(0, slash));
    }

    public String getSuffix() {
        return value.substring(value.lastIndexOf('/') + 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && ((Path) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
