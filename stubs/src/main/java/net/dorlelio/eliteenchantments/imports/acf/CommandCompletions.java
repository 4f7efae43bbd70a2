/* Stand-in for ACF's CommandCompletions: the values offered for each completion id. */
package net.dorlelio.eliteenchantments.imports.acf;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

public class CommandCompletions {

    private final Map<String, Collection<String>> completions = Maps.newHashMap();

    public void registerStaticCompletion(String id, Collection<String> values) {
        this.completions.put(id, values);
    }

}
