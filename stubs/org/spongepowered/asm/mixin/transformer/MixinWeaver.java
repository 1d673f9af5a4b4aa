// Stand-in for Mixin's transformer. In the game the loader applies mixins as classes load; here the build runs this
// after compiling (pom.xml, process-classes) on the classes folder, to rewrite the stand-in classes that the mixin
// configs named in fabric.mod.json target. Running it again changes nothing.
package org.spongepowered.asm.mixin.transformer;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonArray;
import blue.endless.jankson.JsonObject;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MixinWeaver implements Opcodes {
    private static final String CALLBACK_INFO = Type.getInternalName(CallbackInfo.class);

    public static void main(String[] args) throws Exception {
        Path classes = Path.of(args[0]);
        Jankson jankson = Jankson.builder().build();
        JsonArray configs = jankson.load(classes.resolve("fabric.mod.json").toFile()).get(JsonArray.class, "mixins");
        for (int i = 0; configs != null && i < configs.size(); i++) {
            JsonObject config = jankson.load(classes.resolve(configs.getString(i, null)).toFile());
            String pkg = config.get(String.class, "package");
            // Applies the client and common lists on every run and never the server list, unlike
            // Fabric, which picks lists by side.
            for (String side : List.of("client", "mixins")) {
                JsonArray names = config.get(JsonArray.class, side);
                for (int j = 0; names != null && j < names.size(); j++) {
                    apply(classes, (pkg + "." + names.getString(j, null)).replace('.', '/'));
                }
            }
        }
    }

    private static void apply(Path classes, String mixinName) throws Exception {
        ClassNode mixin = read(classes, mixinName);
        // Only the first target is woven, whereas real Mixin applies the class to every target
        // listed.
        String target = ((Type) ((List<?>) value(find(mixin.invisibleAnnotations, Mixin.class), "value")).get(0)).getInternalName();
        // Every reference to the mixin class now points at its target.
        ClassNode merged = new ClassNode();
        mixin.accept(new ClassRemapper(merged, new SimpleRemapper(mixinName, target)));
        ClassNode node = read(classes, target);
        int size = node.fields.size() + node.methods.size();
        for (FieldNode field : merged.fields) {
            if (find(field.invisibleAnnotations, Shadow.class) == null && node.fields.stream().noneMatch(own -> own.name.equals(field.name))) {
                node.fields.add(field);
            }
        }
        for (MethodNode method : merged.methods) {
            if (!method.name.equals("<init>") && findMethod(node, method.name + method.desc) == null) {
                node.methods.add(method);
                AnnotationNode inject = find(method.invisibleAnnotations, Inject.class);
                if (inject != null) {
                    inject(node, method, inject);
                }
            }
        }
        if (node.fields.size() + node.methods.size() > size) {
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
            node.accept(writer);
            Files.write(classes.resolve(target + ".class"), writer.toByteArray());
        }
    }

    /** Calls the handler at the head of the target method with its leading arguments and a new CallbackInfo. */
    private static void inject(ClassNode node, MethodNode handler, AnnotationNode inject) {
        String selector = (String) ((List<?>) value(inject, "method")).get(0);
        MethodNode method = findMethod(node, selector);
        if (method == null) {
            throw new IllegalStateException(handler.name + ": no method " + selector + " in " + node.name);
        }
        boolean cancellable = Boolean.TRUE.equals(value(inject, "cancellable"));
        int info = method.maxLocals++;
        InsnList code = new InsnList();
        code.add(new TypeInsnNode(NEW, CALLBACK_INFO));
        code.add(new InsnNode(DUP));
        code.add(new LdcInsnNode(method.name));
        code.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
        code.add(new MethodInsnNode(INVOKESPECIAL, CALLBACK_INFO, "<init>", "(Ljava/lang/String;Z)V"));
        code.add(new VarInsnNode(ASTORE, info));
        code.add(new VarInsnNode(ALOAD, 0));
        Type[] arguments = Type.getArgumentTypes(method.desc);
        // Passes only as many leading arguments as the handler takes before its CallbackInfo,
        // whereas real Mixin wants all of them or none.
        for (int i = 0, local = 1; i < Type.getArgumentTypes(handler.desc).length - 1; local += arguments[i++].getSize()) {
            code.add(new VarInsnNode(arguments[i].getOpcode(ILOAD), local));
        }
        code.add(new VarInsnNode(ALOAD, info));
        code.add(new MethodInsnNode(INVOKESPECIAL, node.name, handler.name, handler.desc));
        // A cancelled call ends with a plain RETURN, so this fits only void methods, whereas real
        // Mixin uses CallbackInfoReturnable for the others.
        if (cancellable) {
            LabelNode proceed = new LabelNode();
            code.add(new VarInsnNode(ALOAD, info));
            code.add(new MethodInsnNode(INVOKEVIRTUAL, CALLBACK_INFO, "isCancelled", "()Z"));
            code.add(new JumpInsnNode(IFEQ, proceed));
            code.add(new InsnNode(RETURN));
            code.add(proceed);
        }
        // The code always goes at the head of the method, whatever @At names, unlike real Mixin.
        method.instructions.insert(code);
    }

    private static ClassNode read(Path classes, String name) throws Exception {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(classes.resolve(name + ".class"))).accept(node, 0);
        return node;
    }

    private static MethodNode findMethod(ClassNode node, String selector) {
        return node.methods.stream().filter(method -> (method.name + method.desc).equals(selector)).findFirst().orElse(null);
    }

    private static AnnotationNode find(List<AnnotationNode> annotations, Class<?> type) {
        return annotations == null ? null : annotations.stream()
                .filter(annotation -> annotation.desc.equals(Type.getDescriptor(type))).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String name) {
        int at = annotation.values == null ? -1 : annotation.values.indexOf(name);
        return at < 0 ? null : annotation.values.get(at + 1);
    }
}
