/*
 * Maps a questionnaire answer: a project name, an e-mail, the project's age split into years and
 * months, and the licences chosen. The licences are stored through the LicencaQuestionario join
 * table. Unlike the lookup entities, it has no query method; callers fill it and persist it with
 * its licence list. The id is a required, caller-assigned int, while the other columns accept
 * null.
 */
package br.usp.cofree.entidade;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "Questionario", catalog = "cofree")
public class Questionario implements Serializable {

    private int idQuestionario;
    private String nomeProjeto;
    private String email;
    /**
     * Integer rather than int, so a missing age stays null in the nullable idadeAno and idadeMes
     * columns instead of becoming 0.
     */
    private Integer idadeAno;
    private Integer idadeMes;    
    /**
     * Stays null until set or loaded; no empty list is created by default.
     */
    private List<Licenca> licencas;

    public Questionario() {}

    /**
     * Sets only the id and leaves every other field null.
     */
    public Questionario(int idQuestionario) {
        this.idQuestionario = idQuestionario;
    }
    
    public Questionario(int idQuestionario, String nomeProjeto,
                    String email, Integer idadeAno, Integer idadeMes) {
        this.idQuestionario = idQuestionario;
        this.nomeProjeto = nomeProjeto;
        this.email = email;
        this.idadeAno = idadeAno;
        this.idadeMes = idadeMes;
    }

    @Id
    @Column(name = "idQuestionario", unique = true, nullable = false)
    public int getIdQuestionario() {
        return this.idQuestionario;
    }

    public void setIdQuestionario(int idQuestionario) {
        this.idQuestionario = idQuestionario;
    }

    @Column(name = "nomeProjeto", length = 45)
    public String getNomeProjeto() {
        return this.nomeProjeto;
    }

    public void setNomeProjeto(String nomeProjeto) {
        this.nomeProjeto = nomeProjeto;
    }

    @Column(name = "email", length = 45)
    public String getEmail() {
            return this.email;
    }

    public void setEmail(String email) {
            this.email = email;
    }

    @Column(name = "idadeAno")
    public Integer getIdadeAno() {
            return this.idadeAno;
    }

    public void setIdadeAno(Integer idadeAno) {
            this.idadeAno = idadeAno;
    }

    @Column(name = "idadeMes")
    public Integer getIdadeMes() {
            return this.idadeMes;
    }

    public void setIdadeMes(Integer idadeMes) {
            this.idadeMes = idadeMes;
    }
    

    /**
     * Questionario is the owning side, so join rows keyed by FK_idQuestionario and FK_idLicenca
     * are written from this list. Cascading PERSIST and MERGE saves or merges new or detached
     * licences in the list along with the questionnaire. REMOVE is not cascaded, so deleting a
     * questionnaire leaves the Licenca rows in place.
     */
    @ManyToMany(
        targetEntity = br.usp.cofree.entidade.Licenca.class,
        cascade = { CascadeType.PERSIST,CascadeType.MERGE }
    )
    @JoinTable(name = "LicencaQuestionario", 
        joinColumns = @JoinColumn(name = "FK_idQuestionario"),
        inverseJoinColumns = @JoinColumn(name = "FK_idLicenca")
    )
    public List<Licenca> getLicencas() {
        return licencas;
    }

    public void setLicencas(List<Licenca> licencas) {
        this.licencas = licencas;
    }

        
}
