// Stand-in for the B4A Eval class module (b4a.example.eval) — written from the callers; the project only creates it.
package b4a.example;

public class eval {
}
