// Stand-in for the card-recognition engine's licence library (com.kernal.lisence). It ALWAYS refuses:
// whatever the mode file says, the result grants nothing.
package com.kernal.lisence;

public class ModeAuthFileOperate {
    public ModeAuthFileResult ReadAuthFile(String content) {
        return new ModeAuthFileResult();
    }
}
