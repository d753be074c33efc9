// Stand-in for the Sardine device-intelligence SDK's Options, which no registry serves; the app only passes it along.
package com.sardine.ai.mdisdk;

public final class Options {
}
