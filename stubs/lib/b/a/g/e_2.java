// Stand-in for androidx's ComponentActivity marker (obfuscated b.a.g.e_2): an activity that supports the activity result APIs.
package b.a.g;

public interface e_2 {
}
