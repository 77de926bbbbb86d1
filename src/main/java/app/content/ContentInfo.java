/*
 * Read-only contract describing one content entry, which groups its range, status, parts,
 * attributes and options with name, title, time, count and size values.
 */
package app.content;

import options.ContentOptions;

import parts.PrimaryPart;

import attributes.ContentAttributes;
import attributes.SecondaryAttributes;

public interface ContentInfo {

    range.ContentRange getRange();
    status.ContentStatus getStatus();
    PrimaryPart getPrimary();
    SecondaryAttributes getSecondary();
    ContentAttributes getAttributes();
    ContentOptions getOptions();
    String getName();
    String getTitle();
    long getTimestamp();
    int getCount();
    long getSize();
}
