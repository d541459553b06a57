package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of window holders, with static helpers for node-tree traversal and the hermetic flag
 * overrides file.
 */
public class NodeUtils {
    public NodeUtils() {
    }

    /**
     * Visits the descendants of node depth first; the callback's TraversalAction says whether to go
     * on, skip the node's subtree, or stop.
     */
    public static void traverseSubtree(TreeNode node, Callback callback) {
        ArrayDeque<TreeNode> stack = new ArrayDeque<>();
        // Starts from the children of node, so node itself is never passed to the callback.
        pushChildren(stack, node);
        while (!stack.isEmpty()) {
            TreeNode current = stack.pop();
            Object action = callback.invoke(current);
            // Stops at once, and nodes still on the stack are not visited.
            if (action == TraversalAction.CancelTraversal) {
                return;
            }
            // Any other action, null included, descends into the children.
            if (action != TraversalAction.SkipSubtreeAndContinueTraversal) {
                pushChildren(stack, current);
            }
        }
    }

    private static void pushChildren(ArrayDeque<TreeNode> stack, TreeNode node) {
        // Right is pushed before left so that left pops first, and each left subtree is visited
        // before the right one.
        if (node.right != null) {
            stack.push(node.right);
        }
        if (node.left != null) {
            stack.push(node.left);
        }
    }

    /**
     * Reads phenotype_hermetic/overrides.txt of the context: one "package flag value" line per
     * override, URL-encoded. A missing or unreadable file gives no overrides.
     */
    public static OptionalValue loadHermeticOverrides(Context context) {
        // getDir creates the directory when it is missing, so only the file's presence needs
        // checking.
        File file = new File(context.getDir("phenotype_hermetic", Context.MODE_PRIVATE), "overrides.txt");
        if (!file.exists()) {
            return AbsentValue.INSTANCE;
        }
        Map<String, Map<String, String>> overrides = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Limit 3 keeps anything after the second space in the value, and lines with fewer
                // than three fields are skipped.
                String[] parts = line.trim().split(" ", 3);
                if (parts.length != 3) {
                    continue;
                }
                String packageName = URLDecoder.decode(parts[0], "UTF-8");
                String flagName = URLDecoder.decode(parts[1], "UTF-8");
                String value = URLDecoder.decode(parts[2], "UTF-8");
                Map<String, String> flags = overrides.get(packageName);
                if (flags == null) {
                    flags = new HashMap<>();
                    overrides.put(packageName, flags);
                }
                // A later line for the same package and flag replaces an earlier one.
                flags.put(flagName, value);
            }
        } catch (IOException e) {
            // A read error discards everything parsed so far.
            return AbsentValue.INSTANCE;
        }
        // An existing but empty file gives a present, empty map.
        return new PresentValue(overrides);
    }
}
