// Stand-in for the Facebook SDK's callback manager interface (obfuscated c.b.c0).
package c.b;

import android.content.Intent;

public interface c0 {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
