// Stand-in for the maker's APM debug widget (monitor.widget.impl, part of the APM SDK; not served by
// any registry): the on-screen monitor panel handed to ApmStartConfig. This stand-in shows nothing.
package monitor.widget.impl;

public class ApmWidget {
    public ApmWidget() {
    }
}
