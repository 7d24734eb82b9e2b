package com.fullstory;

/** Stand-in for a FullStory page (see FS): nothing is recorded, so starting and ending it do nothing. */
public final class FSPage {
    public final String name;

    FSPage(String name) { this.name = name; }

    public void start() {}

    public void end() {}
}
