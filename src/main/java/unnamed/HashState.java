/*
 * Groups a large block of package-private long fields in one object, so the classes that share an
 * instance read and write them directly, with no getters or setters. The class is final and has no
 * methods, so it has no behaviour of its own; any order between reads and writes is up to the
 * classes that use it. No field is volatile and nothing is synchronized, so sharing one instance
 * across threads needs coordination from outside.
 */
package unnamed;

/**
 * The shared state of the three permutation classes: one 64-bit word per field, each bit of which
 * the permutations' bitwise steps treat on its own. Every field starts at 0.
 */
final class HashState {
    /**
     * The numbering is not an unbroken run, for example v38, v42, v44, v51 and w84 do not exist,
     * so code that walks the fields by name must not assume every number is present.
     */
    long v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11;
    long v12, v13, v14, v15, v16, v17, v18, v19, v20, v21, v22, v23;
    long v24, v25, v26, v27, v28, v29, v30, v31, v32, v33, v34, v35;
    long v36, v37, v39, v40, v41, v43, v45, v46, v47, v48, v49, v50;
    long v52, v53, v54, v55, v56, v57, v58, v59, v60, v61, v62, v63;
    long v64, v65, v66, v67, v68, v69, v70, v71, v72, v73, v74, v75;
    long v76, v77, v78, v79, v80, v81, v82, v83, v84, v85, v86, v87;
    long v88, v89, v90, v91, v92, v93, v94, v95, v96, v97, v98, v99;
    long v100, v101, v102, v103, v104, v105, v106, v107, v108, v109, v110, v111;
    long v112, v113, v114, v115, v116, v117, v118, v119, v120, v121, v122, v123;
    long v124, v125, v126, v127, v128, v129, v130, v131, v132, v133, v134, v135;
    long v136, v137, v138, v139, v140, v141, v142, v143, v144, v145, v146, v147;
    long v148, v149, v150, v151, v152, v153, v154, v155, v156, v157, v158, v159;
    long v160, v161, v162, v163, v164, v165, v166, v167, v168, v169, v170, v171;
    long v172, v173, v174, v175, v176, v177, v178, w0, w1, w2, w3, w4;
    long w5, w6, w7, w8, w9, w10, w11, w12, w13, w14, w15, w16;
    long w17, w18, w19, w20, w21, w22, w23, w24, w25, w26, w27, w28;
    long w29, w30, w31, w32, w33, w34, w35, w36, w37, w38, w39, w40;
    long w41, w42, w43, w44, w45, w46, w47, w48, w49, w50, w51, w52;
    long w53, w54, w55, w56, w57, w58, w59, w60, w61, w62, w63, w64;
    long w65, w66, w67, w68, w69, w70, w71, w72, w73, w74, w75, w76;
    long w77, w78, w79, w80, w81, w82, w83, w85, w86, w87, w88, w89;
    long w90, w91, w92, w93, w94, w95, w96, w97, w98, w99, w100, w101;
    long w102, w103, w104, w105, w106, w107, w108, w109, w110, w111, w112, w113;
    long w114, w115, w116, w117, w118, w119, w120, w121, w122, w123, w124, w125;
    long w126, w127, w128, w129, w130, w131, w132, w133, w134, w135, w136, w137;
    long w138, w139, w140, w141, w142, w143, w144, w145, w146, w147, w148, w149;
    long w150, w151, w152, w153, w154, w155, w156, w157, w158, w159, w160, w161;
    /**
     * From wA onward the names carry letter suffixes instead of numbers; these are ordinary long
     * fields exactly like the numbered ones.
     */
    long w162, w163, w164, w165, w166, w167, w168, w169, w170, w171, wA, wB;
    long wC, wD, wF, wG, wH, wI, wJ, wK, wL, wM, wN, wO;
    long wP, wQ, wS, wT, wV, wW, wX, wY, wa, waA, waB, waC;
    long waD, waE, waG, waH, waI, waJ, waK, waL, waN, waO, waP, waQ;
    long waR, waS, waT, waU, waV, waW, waX, waY, waZ, waa, wab, wac;
    long wae, waf, wag, wah, wai, waj, wak, wal, wam, wan, wao, wap;
    long waq, war, was, wat, wau, wav, waw, wax, way, waz, wb, wbA;
    long wbB, wbC, wbD, wbE, wbF, wbG, wbH, wbI, wbJ, wbK, wbL, wbM;
    long wbN, wbO, wbP, wbQ, wbR, wbT, wbU, wbV, wbW, wbX, wbY, wbZ;
    long wba, wbb, wbc, wbd, wbe, wbg, wbh, wbi, wbj, wbk, wbl, wbm;
    long wbn, wbo, wbp, wbq, wbr, wbs, wbt, wbu, wbv, wbw, wbx, wby;
    long wbz, wc, wcb, wcc, wcd, wce, wcf, wcg, wch, wci, wd, we;
    long wf, wg, wh, wi, wj, wk, wl, wn, wo, wp, wq, wr;
    long ws, wt, wu, wv, ww, wx, wy, wz;
}
