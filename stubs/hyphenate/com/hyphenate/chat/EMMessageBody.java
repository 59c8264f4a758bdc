// Stand-in for the Hyphenate message body base type.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
